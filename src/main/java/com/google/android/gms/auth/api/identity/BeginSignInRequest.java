/*
 * Holds a sign-in request made of password options, Google ID token options, an optional session
 * id and an auto-select flag, and carries it across processes as a SafeParcelable. Callers
 * assemble it through the nested Builder classes, and each build method calls a package-private
 * constructor that checks its inputs. BeginSignInRequest.a copies an existing request back into a
 * builder. writeToParcel writes each field under a numeric id, and the matching Creator classes
 * read the same ids back and call the same constructors, so the checks run again on the receiving
 * side. Equality and hash codes cover every field, including the sorted scope list.
 */
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用于开始登录的请求信息。
 */
@SafeParcelable.Class(creator = "BeginSignInRequestCreator")
public final class BeginSignInRequest extends AbstractSafeParcelable {
    /**
     * Android uses CREATOR to rebuild instances; BeginSignInRequestCreator reads ids 1 to 4 and
     * calls the package-private constructor.
     */
    public static final Parcelable.Creator<BeginSignInRequest> CREATOR = new BeginSignInRequestCreator();

    /**
     * The ids in these field annotations must match those used in writeToParcel and in
     * BeginSignInRequestCreator; if one changes without the others, a value lands in the wrong
     * slot or is skipped as unknown.
     */
    @SafeParcelable.Field(getter = "getPasswordRequestOptions", id = 1)
    private final PasswordRequestOptions passwordRequestOptions;

    @SafeParcelable.Field(getter = "getGoogleIdTokenRequestOptions", id = 2)
    private final GoogleIdTokenRequestOptions googleIdTokenRequestOptions;

    /**
     * sessionId may be null; writeToParcel then leaves field 3 out, and the creator keeps its
     * default null.
     */
    @SafeParcelable.Field(getter = "getSessionId", id = 3)
    @Nullable
    private final String sessionId;

    @SafeParcelable.Field(getter = "isAutoSelectEnabled", id = 4)
    private final boolean autoSelectEnabled;

    /**
     * 构造函数仅在包内可见，请使用 {@link Builder}。
     *
     * @param passwordRequestOptions The object holding password request related information.
     */
    @SafeParcelable.Constructor
    BeginSignInRequest(@SafeParcelable.Param(id = 1) PasswordRequestOptions passwordRequestOptions,
                       @SafeParcelable.Param(id = 2) GoogleIdTokenRequestOptions googleIdTokenRequestOptions,
                       @SafeParcelable.Param(id = 3) @Nullable String sessionId,
                       @SafeParcelable.Param(id = 4) boolean autoSelectEnabled) {
        // Both option objects are required. A parcel missing field 1 or 2 arrives here with null
        // and fails the check, which is why the Builder starts with non-null defaults.
        this.passwordRequestOptions = Preconditions.checkNotNull(passwordRequestOptions);
        this.googleIdTokenRequestOptions = Preconditions.checkNotNull(googleIdTokenRequestOptions);
        this.sessionId = sessionId;
        this.autoSelectEnabled = autoSelectEnabled;
    }

    /**
     * 返回一个新的 {@link BeginSignInRequest} 构建器。
     */
    public static Builder builder() {
        // Each call returns a fresh builder with both option objects disabled, no session id and
        // auto-select off.
        return new Builder();
    }

    /**
     * 返回包含给定 {@link BeginSignInRequest} 中数据的构建器。
     *
     * @param beginSignInRequest The source where data is copied from.
     * @return The builder with pre-filled data from source.
     */
    public static Builder a(BeginSignInRequest beginSignInRequest) {
        // Copies the source through its getters into a new builder; the same option instances are
        // handed over rather than rebuilt.
        Preconditions.checkNotNull(beginSignInRequest);
        Builder builder =
                BeginSignInRequest.builder()
                        .setGoogleIdTokenRequestOptions(beginSignInRequest.getGoogleIdTokenRequestOptions())
                        .setPasswordRequestOptions(beginSignInRequest.getPasswordRequestOptions())
                        .setAutoSelectEnabled(beginSignInRequest.autoSelectEnabled);
        // Builder.a is declared @NonNull, so it is called only when a session id exists; otherwise
        // the builder keeps its default null.
        if (beginSignInRequest.sessionId != null) {
            builder.a(beginSignInRequest.sessionId);
        }
        return builder;
    }

    /**
     * 描述与 Google ID 令牌登录相关的信息。
     */
    public final GoogleIdTokenRequestOptions getGoogleIdTokenRequestOptions() {
        return googleIdTokenRequestOptions;
    }

    /**
     * 描述与密码登录相关的信息。
     */
    public final PasswordRequestOptions getPasswordRequestOptions() {
        return passwordRequestOptions;
    }

    /**
     * 是否启用自动选择。
     */
    public final boolean isAutoSelectEnabled() {
        return autoSelectEnabled;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof BeginSignInRequest)) {
            return false;
        }
        BeginSignInRequest that = (BeginSignInRequest) o;
        // Objects.equal lets two nulls match, which only matters for sessionId, since the
        // constructor rejects null options.
        return Objects.equal(passwordRequestOptions, that.passwordRequestOptions)
                && Objects.equal(googleIdTokenRequestOptions, that.googleIdTokenRequestOptions)
                && Objects.equal(sessionId, that.sessionId)
                && (autoSelectEnabled == that.autoSelectEnabled);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal requests hash alike.
        return Objects.hashCode(passwordRequestOptions, googleIdTokenRequestOptions, sessionId, autoSelectEnabled);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader reserves a size slot and finishObjectHeader fills it with the written
        // length; the creator's validateObjectHeader uses that length to find where this object
        // ends.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Nested option objects are written as whole parcelables under ids 1 and 2 and are rebuilt
        // through their own CREATORs on read.
        SafeParcelWriter.writeParcelable(dest, 1, getPasswordRequestOptions(), flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, getGoogleIdTokenRequestOptions(), flags, false);
        SafeParcelWriter.writeString(dest, 3, sessionId, false);
        // The boolean is always written, while the null session id before it is omitted because
        // writeNull is false.
        SafeParcelWriter.writeBoolean(dest, 4, isAutoSelectEnabled());
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    /**
     * 将 Google ID令牌请求参数作为请求传递。
     */
    @SafeParcelable.Class(creator = "GoogleIdTokenRequestOptionsCreator")
    public static final class GoogleIdTokenRequestOptions extends AbstractSafeParcelable {
        /**
         * GoogleIdTokenRequestOptionsCreator reads ids 1 to 6 into the constructor below, so
         * parceled values pass the same serverClientId check and scope sorting.
         */
        public static final Parcelable.Creator<GoogleIdTokenRequestOptions> CREATOR =
                new GoogleIdTokenRequestOptionsCreator();

        @SafeParcelable.Field(getter = "isSupported", id = 1)
        private final boolean supported;

        @SafeParcelable.Field(getter = "getServerClientId", id = 2)
        @Nullable
        private final String serverClientId;

        @SafeParcelable.Field(getter = "getNonce", id = 3)
        @Nullable
        private final String nonce;

        @SafeParcelable.Field(getter = "filterByAuthorizedAccounts", id = 4)
        private final boolean filterByAuthorizedAccounts;

        /**
         * Declared before id 5 but written after it; the parcel is matched by id, not by
         * declaration order.
         */
        @SafeParcelable.Field(getter = "getIdTokenDepositionScopes", id = 6)
        @Nullable
        private final List<String> idTokenDepositionScopes;

        @SafeParcelable.Field(getter = "getLinkedServiceId", id = 5)
        @Nullable
        private final String linkedServiceId;

        /**
         * Package-private; both the Builder and GoogleIdTokenRequestOptionsCreator construct
         * through it.
         */
        @SafeParcelable.Constructor
        GoogleIdTokenRequestOptions(@SafeParcelable.Param(id = 1) boolean supported,
                                    @SafeParcelable.Param(id = 2) @Nullable String serverClientId,
                                    @SafeParcelable.Param(id = 3) @Nullable String nonce,
                                    @SafeParcelable.Param(id = 4) boolean filterByAuthorizedAccounts,
                                    @SafeParcelable.Param(id = 5) @Nullable String linkedServiceId,
                                    @SafeParcelable.Param(id = 6) @Nullable List<String> idTokenDepositionScopes) {
            this.supported = supported;
            // A request for ID tokens needs a serverClientId. When supported is false, a null id
            // is accepted, which is how BeginSignInRequest.Builder builds its disabled default.
            if (supported) {
                Preconditions.checkNotNull(serverClientId,
                        "serverClientId must be provided if Google ID tokens are requested");
            }
            this.serverClientId = serverClientId;
            this.nonce = nonce;
            this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
            // Scopes are kept as a sorted copy, or as null when absent or empty, so equality does
            // not depend on list order: ["profile", "email"] and ["email", "profile"] both become
            // ["email", "profile"], and an empty list compares equal to null.
            this.idTokenDepositionScopes = BeginSignInRequest.sortedCopy(idTokenDepositionScopes);
            this.linkedServiceId = linkedServiceId;
        }

        /**
         * 返回一个新的 {@link GoogleIdTokenRequestOptions} 构建器。
         */
        public static GoogleIdTokenRequestOptions.Builder builder() {
            // Returns a fresh builder: ID tokens off, filtering by authorized accounts on, and no
            // client id or nonce.
            return new GoogleIdTokenRequestOptions.Builder();
        }

        /**
         * 是否只考虑已授权的帐户。
         */
        public final boolean filterByAuthorizedAccounts() {
            return filterByAuthorizedAccounts;
        }

        /**
         * 返回排序后的 ID 令牌范围列表，可能为 null。
         */
        @Nullable
        public final List<String> getIdTokenDepositionScopes() {
            return idTokenDepositionScopes;
        }

        /**
         * 返回 nonce。
         */
        @Nullable
        public final String getNonce() {
            return nonce;
        }

        /**
         * 返回服务器客户端ID。
         */
        @Nullable
        public final String getServerClientId() {
            return serverClientId;
        }

        /**
         * 是否请求 Google ID 令牌。
         */
        public final boolean isSupported() {
            return supported;
        }

        @Override
        public final boolean equals(@Nullable Object o) {
            if (!(o instanceof GoogleIdTokenRequestOptions)) {
                return false;
            }
            GoogleIdTokenRequestOptions that = (GoogleIdTokenRequestOptions) o;
            // Compares all six fields; because the scope lists were sorted on construction,
            // List.equals here is order-independent.
            return supported == that.supported
                    && Objects.equal(serverClientId, that.serverClientId)
                    && Objects.equal(nonce, that.nonce)
                    && filterByAuthorizedAccounts == that.filterByAuthorizedAccounts
                    && Objects.equal(linkedServiceId, that.linkedServiceId)
                    && Objects.equal(idTokenDepositionScopes, that.idTokenDepositionScopes);
        }

        @Override
        public final int hashCode() {
            return Objects.hashCode(
                    supported,
                    serverClientId,
                    nonce,
                    filterByAuthorizedAccounts,
                    linkedServiceId,
                    idTokenDepositionScopes);
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Writes ids 1 to 6 in order; null strings and a null scope list are omitted because
            // writeNull is false, and the creator then keeps its null defaults.
            int start = SafeParcelWriter.beginObjectHeader(dest);
            SafeParcelWriter.writeBoolean(dest, 1, isSupported());
            SafeParcelWriter.writeString(dest, 2, getServerClientId(), false);
            SafeParcelWriter.writeString(dest, 3, getNonce(), false);
            SafeParcelWriter.writeBoolean(dest, 4, filterByAuthorizedAccounts());
            SafeParcelWriter.writeString(dest, 5, linkedServiceId, false);
            SafeParcelWriter.writeStringList(dest, 6, getIdTokenDepositionScopes(), false);
            SafeParcelWriter.finishObjectHeader(dest, start);
        }

        /**
         * 用于构建 {@link GoogleIdTokenRequestOptions} 实例的构建器。
         */
        public static final class Builder {
            private boolean supported = false;
            @Nullable
            private String serverClientId = null;
            @Nullable
            private String nonce = null;
            /**
             * Starts true here, while GoogleIdTokenRequestOptionsCreator uses false when field 4
             * is missing from a parcel.
             */
            private boolean filterByAuthorizedAccounts = true;
            @Nullable
            private String linkedServiceId = null;
            @Nullable
            private List<String> idTokenDepositionScopes = null;

            public Builder() {
            }

            /**
             * 设置 nonce．
             */
            public final Builder setNonce(@Nullable String nonce) {
                // Null clears the nonce; unlike setServerClientId, no emptiness check is made.
                this.nonce = nonce;
                return this;
            }

            /**
             * 设置是否请求 Google ID 令牌。
             */
            public final Builder setSupported(boolean supported) {
                // Turning this on requires a setServerClientId call before build(), or the
                // constructor's check fails.
                this.supported = supported;
                return this;
            }

            /**
             * 设置是否在 Google ID 令牌登录过程中，只考虑以前授权的帐户。
             * 默认为 true。
             */
            public final Builder setFilterByAuthorizedAccounts(boolean filterByAuthorizedAccounts) {
                this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
                return this;
            }

            /**
             * 设置服务器客户端 ID。
             */
            public final Builder setServerClientId(@NonNull String serverClientId) {
                // checkNotEmpty rejects null and "", so the builder's value is either null (never
                // set) or non-empty.
                this.serverClientId = Preconditions.checkNotEmpty(serverClientId);
                return this;
            }

            /**
             * 构建一个新的 {@link GoogleIdTokenRequestOptions} 实例，其中包含在构建器中设置的信息。
             */
            public final GoogleIdTokenRequestOptions build() {
                // Passes null for linkedServiceId and idTokenDepositionScopes, so options built
                // here carry neither; the creator is the path that can fill them from a parcel.
                return new GoogleIdTokenRequestOptions(
                        supported,
                        serverClientId,
                        nonce,
                        filterByAuthorizedAccounts,
                        /* linkedServiceId= */ null,
                        /* idTokenDepositionScopes= */ null);
            }
        }
    }

    /**
     * 返回列表排序后的副本；列表为 null 或空时返回 null。
     */
    @Nullable
    private static List<String> sortedCopy(@Nullable List<String> list) {
        // Null and empty input both map to null, so an options object never holds an empty scope
        // list.
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Sorting a new ArrayList leaves the caller's list untouched; natural String order is
        // used, and a null element would make Collections.sort throw.
        List<String> modifiableList = new ArrayList<String>(list);
        Collections.sort(modifiableList);
        return modifiableList;
    }

    /**
     * 将密码凭据请求参数作为请求传递。
     */
    @SafeParcelable.Class(creator = "PasswordRequestOptionsCreator")
    public static final class PasswordRequestOptions extends AbstractSafeParcelable {
        /**
         * PasswordRequestOptionsCreator reads id 1 back and calls the constructor below.
         */
        public static final Parcelable.Creator<PasswordRequestOptions> CREATOR =
                new PasswordRequestOptionsCreator();

        @SafeParcelable.Field(getter = "isSupported", id = 1)
        private final boolean supported;

        @SafeParcelable.Constructor
        PasswordRequestOptions(@SafeParcelable.Param(id = 1) boolean supported) {
            this.supported = supported;
        }

        /**
         * 返回一个新的 {@link PasswordRequestOptions} 构建器。
         */
        public static PasswordRequestOptions.Builder builder() {
            // Returns a fresh builder with password requests off.
            return new PasswordRequestOptions.Builder();
        }

        /**
         * 是否请求密码凭据。
         */
        public final boolean isSupported() {
            return supported;
        }

        @Override
        public final boolean equals(@Nullable Object o) {
            if (!(o instanceof PasswordRequestOptions)) {
                return false;
            }
            PasswordRequestOptions that = (PasswordRequestOptions) o;
            // The supported flag is the only state, so two instances with the same flag are equal
            // and share a hash.
            return supported == that.supported;
        }

        @Override
        public final int hashCode() {
            return Objects.hashCode(supported);
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            int start = SafeParcelWriter.beginObjectHeader(dest);
            SafeParcelWriter.writeBoolean(dest, 1, isSupported());
            SafeParcelWriter.finishObjectHeader(dest, start);
        }

        /**
         * 用于构建 {@link PasswordRequestOptions} 实例的构建器。
         */
        public static final class Builder {
            /**
             * Password credentials are not requested unless setSupported(true) is called.
             */
            private boolean supported = false;

            public Builder() {
            }

            /**
             * 设置是否请求密码凭据。
             */
            public final Builder setSupported(boolean supported) {
                this.supported = supported;
                return this;
            }

            /**
             * 构建一个新的 {@link PasswordRequestOptions} 实例，其中包含在构建器中设置的信息。
             */
            public final PasswordRequestOptions build() {
                // Each call wraps the current flag in a new instance.
                return new PasswordRequestOptions(supported);
            }
        }
    }

    /**
     * 用于构建 {@link BeginSignInRequest} 实例的构建器。
     * 要构建新的或基于现有 {@link BeginSignInRequest} 实例的构建器，请分别调用 {@link BeginSignInRequest#builder}
     * 或 {@link BeginSignInRequest#a(BeginSignInRequest)} 方法。
     */
    public static final class Builder {
        /**
         * Both option fields start as disabled, non-null instances, so build() passes the
         * constructor's null checks even if neither setter is called. The ID token default passes
         * because supported is false with a null client id.
         */
        private PasswordRequestOptions passwordRequestOptions =
                PasswordRequestOptions.builder().setSupported(false).build();
        private GoogleIdTokenRequestOptions googleIdTokenRequestOptions =
                GoogleIdTokenRequestOptions.builder().setSupported(false).build();
        @Nullable
        private String sessionId;
        /**
         * Without a setter call, autoSelectEnabled stays false and sessionId stays null.
         */
        private boolean autoSelectEnabled;

        public Builder() {
        }

        /**
         * 设置密码凭据请求参数。
         */
        public final Builder setPasswordRequestOptions(
                @NonNull PasswordRequestOptions passwordRequestOptions) {
            // Rejects null so both option fields stay non-null for build().
            this.passwordRequestOptions = Preconditions.checkNotNull(passwordRequestOptions);
            return this;
        }

        /**
         * 设置 Google ID 令牌请求参数。
         */
        public final Builder setGoogleIdTokenRequestOptions(
                @NonNull GoogleIdTokenRequestOptions googleIdTokenRequestOptions) {
            this.googleIdTokenRequestOptions = Preconditions.checkNotNull(googleIdTokenRequestOptions);
            return this;
        }

        /**
         * 设置会话 ID。
         */
        public final Builder a(@NonNull String sessionId) {
            // Stores the value as given with no check, so unlike SignInOptions.Builder.a an empty
            // string is accepted here.
            this.sessionId = sessionId;
            return this;
        }

        /**
         * 设置是否启用自动选择。
         */
        public final Builder setAutoSelectEnabled(boolean autoSelectEnabled) {
            this.autoSelectEnabled = autoSelectEnabled;
            return this;
        }

        /**
         * 使用构建器数据构建一个新的 {@link BeginSignInRequest} 实例。
         */
        public final BeginSignInRequest build() {
            // Each call creates a new request from the current values, so later setter calls do
            // not affect requests already built.
            return new BeginSignInRequest(
                    passwordRequestOptions, googleIdTokenRequestOptions, sessionId, autoSelectEnabled);
        }
    }
}
