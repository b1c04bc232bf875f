package live.clawmachine.prize.game.ui.widget;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page's file chooser to the host, which starts the picker and returns the choice through
 * the callback: startFileChooserForLollipop on Android 5.0+, startFileChooserForPreVersion before
 * (the hidden openFileChooser of older WebViews). A JS prompt(key, result) is passed to the
 * PageCallback as onJsCallback(key, result) and answered at once.
 */
public abstract class BaseWebChromeClient extends WebChromeClient {

    public interface PageCallback {
        void onJsCallback(String key, String result);
    }

    private final PageCallback callback;

    public BaseWebChromeClient(PageCallback callback) {
        this.callback = callback;
    }

    public abstract void startFileChooserForLollipop(ValueCallback<Uri[]> callback, FileChooserParams params);

    public abstract void startFileChooserForPreVersion(ValueCallback<Uri> callback, String acceptType);

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        startFileChooserForLollipop(filePathCallback, fileChooserParams);
        return true;
    }

    // Called by the WebView of Android 4.1 - 4.4 (not an override of a public method).
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        startFileChooserForPreVersion(uploadMsg, acceptType);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (callback != null) callback.onJsCallback(message, defaultValue);
        result.confirm();
        return true;
    }
}
