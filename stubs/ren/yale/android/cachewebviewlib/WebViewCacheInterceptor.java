package ren.yale.android.cachewebviewlib;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for CacheWebView's WebViewCacheInterceptor: only its Builder, which names the cache
 * folder under the app's cache dir.
 */
public class WebViewCacheInterceptor {

    public static class Builder {
        final File cacheDir;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "CacheWebViewCache");
        }
    }
}
