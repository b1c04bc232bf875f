/*
 * Holds an optional session id as API options and hands it out either directly through b() or
 * packed into a Bundle under the key "session_id". c() returns a Builder, Builder.a(String) sets a
 * non-empty id, and the no-argument Builder.a() produces the options. Builder.a(SignInOptions)
 * copies an existing id into a new builder.
 */
package com.google.android.gms.auth.api.identity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

public final class SignInOptions implements Api.ApiOptions.Optional {

    private final String sessionId;

    public SignInOptions(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 返回一个新的构建器。
     */
    public static Builder c() {
        return new Builder();
    }

    /**
     * 将会话 ID 放入新的 Bundle。
     */
    public final Bundle a() {
        // A null sessionId is still put under "session_id", so the key is present with a null
        // value.
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        return bundle;
    }

    /**
     * 返回会话 ID，可能为 null。
     */
    public final String b() {
        return sessionId;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        // Checks only the type and ignores sessionId, and hashCode hashes the class, so all
        // instances compare equal and hash alike.
        return o instanceof SignInOptions;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(SignInOptions.class);
    }

    /**
     * 用于构建 {@link SignInOptions} 实例的构建器。
     * 使用 {@link SignInOptions#c} 获取新的构建器，或使用 {@link #a(SignInOptions)} 从已有选项创建构建器。
     */
    public static class Builder {
        @Nullable
        private String sessionId;

        private Builder() {
        }

        /**
         * 用给定选项中的会话 ID 创建构建器。
         *
         * @param options 构建器选项。
         */
        public static Builder a(SignInOptions options) {
            Builder builder = SignInOptions.c();
            String sessionId = options.b();
            // Skips the setter when the id is null, because a(String) rejects null and empty
            // values.
            if (sessionId != null) {
                builder.a(sessionId);
            }
            return builder;
        }

        /**
         * 设置会话 ID。
         */
        public final Builder a(@NonNull String sessionId) {
            // checkNotEmpty rejects null and "", so a set id is always non-empty.
            this.sessionId = Preconditions.checkNotEmpty(sessionId);
            return this;
        }

        public SignInOptions a() {
            return new SignInOptions(sessionId);
        }
    }
}
