package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for CacheWebView's WebViewCacheInterceptorInst. It caches nothing itself: loadUrl
 * loads straight into the WebView and remembers the URL, interception always leaves the request
 * to the WebView (null), and clearCache forgets the remembered URLs.
 */
public class WebViewCacheInterceptorInst {
    private static WebViewCacheInterceptorInst instance;
    public File cacheDir;
    public final Set<String> loadedUrls = new LinkedHashSet<>();

    public static synchronized WebViewCacheInterceptorInst getInstance() {
        if (instance == null) {
            instance = new WebViewCacheInterceptorInst();
        }
        return instance;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        cacheDir = builder.cacheDir;
    }

    public void loadUrl(WebView webView, String url) {
        loadedUrls.add(url);
        webView.loadUrl(url);
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        return null;
    }

    public WebResourceResponse interceptRequest(String url) {
        return null;
    }

    public void clearCache() {
        loadedUrls.clear();
    }
}
