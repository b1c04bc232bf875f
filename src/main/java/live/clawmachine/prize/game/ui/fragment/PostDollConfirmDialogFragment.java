/*
 * Shows a confirmation dialog whose cancel button dismisses it and whose retry button calls back a
 * listener set by the caller. Click handlers are attached in onViewCreated, after onCreateView has
 * bound the buttons.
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

public class PostDollConfirmDialogFragment extends DialogFragment implements View.OnClickListener {

    @Bind(R.id.cancel)
    Button mCancel;
    @Bind(R.id.retry)
    Button mRetry;

    /**
     * May be null, in which case retry does nothing; either way, retry leaves the dialog open
     * because only cancel dismisses it.
     */
    private RetryListener listener;

    public static PostDollConfirmDialogFragment newInstance() {
        return new PostDollConfirmDialogFragment();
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
        // The buttons are bound before returning so onViewCreated can use them, and the
        // transparent window background leaves only the inflated layout visible.
        View view = inflater.inflate(R.layout.panda_dialog_confirm_post, container);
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
