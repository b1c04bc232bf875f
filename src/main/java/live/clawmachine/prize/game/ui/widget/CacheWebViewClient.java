/*
 * Routes a WebView's navigation and resource requests through the WebViewCacheInterceptorInst
 * singleton, and reports page start, page finish and load errors to the PageCallback passed to the
 * constructor. onPageStarted stores a start time, which the finish and error hooks use to log how
 * long a load took. Each hook is overridden in both its string-URL form and its Lollipop
 * WebResourceRequest form, so both take the same path.
 */
package live.clawmachine.prize.game.ui.widget;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import live.clawmachine.prize.game.util.Logger;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class CacheWebViewClient extends WebViewClient {
    private static final String TAG=CacheWebViewClient.class.getSimpleName();
    public interface PageCallback {
        void onPageLoaded(WebView view, String url);
        void onLoadError(int errorCode, String description);
        void onPageStart(String url);
    }

    private long startTime;
    /**
     * Every page event calls this with no null check, so the constructor must be given a non-null
     * callback.
     */
    private PageCallback callback;

    public CacheWebViewClient(PageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        callback.onPageStart(url);
        startTime=System.currentTimeMillis();
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        Logger.logWarn(TAG,"Load page---->"+url+"--->"+(System.currentTimeMillis()-startTime)+"ms");
        // A data: URL is reported as error code 0, and onPageLoaded still runs after it, so the
        // callback receives both events for that page.
        if(url.startsWith("data:")){
            callback.onLoadError(0,"fatal error");
        }
        callback.onPageLoaded(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.logWarn(TAG,"Fail page---->"+failingUrl+"--->"+(System.currentTimeMillis()-startTime)+"ms");
        // The failing URL goes in the description argument; the WebView's own description text is
        // not passed on.
        callback.onLoadError(errorCode, failingUrl);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning true stops the WebView from navigating by itself; the interceptor loads the
        // URL into the same view instead.
        WebViewCacheInterceptorInst.getInstance().loadUrl(view,url);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
    {
        WebViewCacheInterceptorInst.getInstance().loadUrl(view,request.getUrl().toString());
        return true;
    }
}
