/*
 * Shows a confirmation dialog with two buttons: cancel dismisses it, and retry notifies a listener
 * the caller sets through setListener. onCreateView binds the buttons, and onViewCreated then
 * attaches this fragment as their click handler.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class PostToyConfirmDialogFragment extends DialogFragment implements View.OnClickListener {

    @Bind(R.id.cancel)
    Button mCancel;
    @Bind(R.id.retry)
    Button mRetry;

    /**
     * Optional; when it is null, a retry click is ignored, and the dialog stays open after retry
     * since only cancel dismisses it.
     */
    private RetryListener listener;

    public static PostToyConfirmDialogFragment newInstance() {
        return new PostToyConfirmDialogFragment();
    }

    public void setListener(RetryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismissAllowingStateLoss();
                break;

            case R.id.retry:
                if (listener != null) {
                    listener.onRetry();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens here so the buttons exist in onViewCreated; the window background is
        // made transparent so only the layout shows.
        View view = inflater.inflate(R.layout.dialog_confirm_post, container);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRetry.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    public interface RetryListener {
        void onRetry();
    }
}
