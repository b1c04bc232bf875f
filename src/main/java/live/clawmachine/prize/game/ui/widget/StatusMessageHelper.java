/*
 * Replaces a content view with a status screen for network errors, general errors or empty data,
 * and restore() puts the content back. Each show call inflates a fresh copy of
 * panda_error_message, fills in its message text and icon, and attaches the click listener if one
 * is given. It then hands the result to the ContentHolder, which keeps the original's slot and
 * layout params. Show calls can follow one another, and each new status view replaces the previous
 * one.
 */
package live.clawmachine.prize.game.ui.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import live.clawmachine.prize.game.R;

public class StatusMessageHelper {

    private ContentHolder host;

    public StatusMessageHelper(View view) {
        // Wraps a plain view, so the slot it holds in its parent is what gets swapped.
        this(new ContentHolderImpl(view));
    }

    public StatusMessageHelper(ContentHolder host) {
        this.host = host;
    }

    public void showNetworkError(View.OnClickListener clickListener) {
        // 网络异常
        View view = host.inflateView(R.layout.panda_error_message);
        TextView textView = (TextView) view.findViewById(R.id.message_info);
        // The message here is always the network_exception string; only showError and the
        // showEmpty variants accept custom text.
        textView.setText(host.getContext().getResources().getString(R.string.network_exception));
        ImageView ivStatus = (ImageView) view.findViewById(R.id.message_icon);
        ivStatus.setImageResource(R.drawable.ic_exception);
        // With a null listener, the status view gets no click handler.
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        host.replaceView(view);
    }

    public void showError(String message, View.OnClickListener clickListener) {
        // 系统错误
        View view = host.inflateView(R.layout.panda_error_message);
        TextView textView = (TextView) view.findViewById(R.id.message_info);
        // TextUtils.isEmpty treats null as empty, so both null and "" fall back to the
        // network_exception text, the same text showNetworkError uses.
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        } else {
            textView.setText(host.getContext().getResources().getString(R.string.network_exception));
        }
        ImageView ivStatus = (ImageView) view.findViewById(R.id.message_icon);
        ivStatus.setImageResource(R.drawable.ic_error);
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        host.replaceView(view);
    }

    public void showEmpty(String message, View.OnClickListener clickListener) {
        View view = host.inflateView(R.layout.panda_error_message);
        TextView textView = (TextView) view.findViewById(R.id.message_info);
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        } else {
            textView.setText(host.getContext().getResources().getString(R.string.data_empty));
        }
        ImageView ivStatus = (ImageView) view.findViewById(R.id.message_icon);
        ivStatus.setImageResource(R.drawable.ic_empty);
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        host.replaceView(view);
    }

    /**
     * Works like showEmpty, but uses the caller's drawable resource as the icon.
     */
    public void showEmptyWithIcon(String message, View.OnClickListener clickListener, int resId) {
        View view = host.inflateView(R.layout.panda_error_message);
        TextView textView = (TextView) view.findViewById(R.id.message_info);
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        } else {
            textView.setText(host.getContext().getResources().getString(R.string.data_empty));
        }
        ImageView ivStatus = (ImageView) view.findViewById(R.id.message_icon);
        ivStatus.setImageResource(resId);
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        host.replaceView(view);
    }

    public void restore() {
        host.restoreView();
    }
}
