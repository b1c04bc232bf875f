/*
 * Dialog shown after a claw-machine round, built by newInstance with a result type and a RoomInfo
 * in its arguments. After the views are bound, onViewCreated reads those arguments, builds a
 * countdown from the room's wait_user seconds and calls showResult to fill in title, background
 * and buttons. The countdown writes the remaining seconds onto the retry button. When it finishes,
 * it asks GameApi to cancel the game and dismisses the dialog. Cancel and share also cancel the
 * game, while retry calls the RetryListener; every button stops the timer and dismisses.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.RoomInfo;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.http.GameApi;

public class SwCatchResultDialogFragment extends DialogFragment implements View.OnClickListener {

    @Bind(R.id.retry)
    Button mRetry;
    @Bind(R.id.cancel)
    ImageView mCancel;
    @Bind(R.id.share)
    Button mShare;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.result)
    RelativeLayout mResultLayout;

    /**
     * Values passed to newInstance as "type"; showResult picks its layout by these four.
     */
    public static final int TYPE_WIN = 1;
    public static final int TYPE_FAIL = 2;
    public static final int TYPE_FAIL_INFO = 3;
    public static final int TYPE_BUSY = 4;

    /**
     * Read from the arguments in onViewCreated; its room id is sent with each cancelGame call.
     */
    private RoomInfo roomInfo;
    private int resultType;
    /**
     * Created in onViewCreated, so onClick and showResult depend on that method having run.
     */
    private CountDownTimer countDownTimer;
    /**
     * Optional; retry only calls it when it is set.
     */
    private RetryListener listener;

    public void showResult(int type) {
        // This needs the bound views and the timer, so it only works after onViewCreated. Win and
        // fail start the wait countdown and wire all three buttons. Info and busy hide retry,
        // relabel share as OK and wire it and cancel. Any other value changes nothing.
        switch (type) {
            case TYPE_WIN:
                mTitle.setText(getString(R.string.win_title));
                mResultLayout.setBackground(getResources().getDrawable(R.drawable.catch_result_suc_bg));
                mRetry.setOnClickListener(this);
                mCancel.setOnClickListener(this);
                mShare.setOnClickListener(this);
                countDownTimer.start();
                break;
            case TYPE_FAIL:
                mTitle.setText(getString(R.string.fail_title));
                mResultLayout.setBackground(getResources().getDrawable(R.drawable.catch_result_fail_bg));
                mRetry.setOnClickListener(this);
                mCancel.setOnClickListener(this);
                mShare.setOnClickListener(this);
                countDownTimer.start();
                break;
            case TYPE_FAIL_INFO:
                mTitle.setText(getString(R.string.fail_info));
                mRetry.setVisibility(View.GONE);
                mShare.setText(getString(R.string.error_ok));
                mShare.setOnClickListener(this);
                mCancel.setOnClickListener(this);
                break;
            case TYPE_BUSY:
                mTitle.setText(getString(R.string.machine_busy));
                mRetry.setVisibility(View.GONE);
                mShare.setText(getString(R.string.error_ok));
                mShare.setOnClickListener(this);
                mCancel.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
            case R.id.share:
                // Both cancel and share end the game on the server; the callback ignores the
                // outcome, so the dialog closes whether or not the call succeeds.
                GameApi.cancelGame(roomInfo.getRoomInfo().getId(), new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String message, String data) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
                // Stops the timer first, so its onFinish cannot send a second cancel after the
                // dialog is gone.
                countDownTimer.cancel();
                // dismissAllowingStateLoss also works after the host has saved its state, for
                // example when the click arrives late.
                dismissAllowingStateLoss();
                break;
            case R.id.retry:
                // Retry keeps the game open and leaves the next step to the listener.
                if (null != listener) {
                    listener.onRetry();
                }
                countDownTimer.cancel();
                dismissAllowingStateLoss();
                break;
            // Any other clicked view just stops the timer and closes the dialog.
            default:
                countDownTimer.cancel();
                dismissAllowingStateLoss();
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog's own layout, whose ids the generated binder looks up.
        View view = inflater.inflate(R.layout.panda_dialog_catch_result, container);
        ButterKnife.bind(this, view);
        // With cancelling turned off, back and outside touches leave the dialog open, so only the
        // buttons or the timer close it.
        setCancelable(false);
        // A transparent window lets the layout's own result background show at its edges.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both values come from newInstance; a fragment built without those arguments fails here.
        resultType = getArguments().getInt("type");
        // wait_user is parsed as an integer string, so a non-numeric value throws. Example: "10"
        // gives a 10000 ms countdown that ticks every 100 ms.
        roomInfo = getArguments().getParcelable("room_info");
        //设置等待用户操作时间
        countDownTimer = new CountDownTimer(Integer.valueOf(roomInfo.getGameInfo().getWait_user()) * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stop once the host is gone or finishing so no text is set on a dead screen.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    countDownTimer.cancel();
                    return;
                }
                // Integer division truncates, so at 9950 ms left the label shows 9, and in the
                // last second it shows 0.
                String msg = getString(R.string.retry) + "(" + millisUntilFinished / 1000 + ")";
                mRetry.setText(Html.fromHtml(msg));
            }

            @Override
            public void onFinish() {
                // Time ran out with no choice from the user, so the game is cancelled the same way
                // as with cancel or share.
                GameApi.cancelGame(roomInfo.getRoomInfo().getId(), new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String message, String data) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
                dismissAllowingStateLoss();
            }
        };
        // Runs last because it needs the bound views and the timer built above.
        showResult(resultType);
    }

    public void setListener(RetryListener listener) {
        this.listener = listener;
    }

    /**
     * Puts type and room into the arguments that onViewCreated reads back under the same keys.
     */
    public static SwCatchResultDialogFragment newInstance(int type, RoomInfo roomInfo) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putParcelable("room_info", roomInfo);
        SwCatchResultDialogFragment fragment = new SwCatchResultDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Lets the host decide what to do when the player chooses retry.
     */
    public static interface RetryListener {
        public void onRetry();
    }
}
