/*
 * A WebView that turns JavaScript on in its constructor, so every page loaded into it can run
 * scripts; both constructors end in the two-argument one.
 */
package live.clawmachine.prize.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web screen's page view: a WebView with JavaScript on, which the pages and the JS bridge the
 * screen adds ("android") need.
 */
public class WebContainer extends WebView {

    public WebContainer(Context context) {
        this(context, null);
    }

    public WebContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
