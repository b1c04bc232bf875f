/*
 * Shows a countdown dialog for a queued turn, built from a queue entity passed in the arguments.
 * The countdown starts in onResume and closes the dialog when it ends. Cancel sends a cancel
 * request for the room and dismisses. Play fetches the room info, then either starts play in the
 * current activity or opens a new play activity. The host set by setHost is consulted only when it
 * is the play activity itself.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.QueueOkInfoEntity;
import live.clawmachine.prize.game.modle.entity.RoomInfo;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.ui.activity.SwPlayActivity;
import live.clawmachine.prize.game.ui.widget.CountDownView;
import live.clawmachine.prize.game.util.Logger;

public class QueueDialogFragment extends DialogFragment implements CountDownView.CountdownListener, View.OnClickListener {

    private static final String TAG = QueueDialogFragment.class.getSimpleName();

    /**
     * getRoomId is compared with the target room to decide between play() and release().
     */
    public interface PlayHost {
        void play();

        void release();

        int getRoomId();
    }

    @Bind(R.id.count_down)
    CountDownView mCountDownView;
    @Bind(R.id.cancel)
    Button mCancel;
    @Bind(R.id.to_play)
    Button mToPlayGame;

    private QueueOkInfoEntity entity;
    private PlayHost host;

    /**
     * With setCancelable(false), back presses and outside touches leave the dialog open, so it
     * closes only through the countdown or a button.
     */
    public static QueueDialogFragment newInstance(QueueOkInfoEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("QueueOkInfo", entity);
        QueueDialogFragment fragment = new QueueDialogFragment();
        fragment.setCancelable(false);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The lookup can finish after the dialog has dismissed itself, so the launch uses the
     * application context, and starting an activity from a non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private void enterRoom(String roomId) {
        GameApi.getRoomInfo(roomId, new ResultCallback() {
            @Override
            public void onSuccess(int code, String message, String body) {
                Logger.logWarn(TAG, body);
                // An empty body only logs a warning, and no room is entered.
                if (!TextUtils.isEmpty(body)) {
                    RoomInfo roomInfo = new Gson().fromJson(body, RoomInfo.class);
                    // Only a host that is the play activity is asked for its room; any other host,
                    // or no host, gets a new play activity.
                    if (host != null && host instanceof SwPlayActivity) {
                        // Already in this room: just start playing
                        if (host.getRoomId() == Integer.valueOf(roomId)) {
                            host.play();
                        } else {
                            // Example: with the host in room 5 and roomId "7", room 5 is released,
                            // then a play activity opens for room 7 with the fetched info.
                            host.release();

                            Intent intent = new Intent(AppContext.getInstance(), SwPlayActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle b = new Bundle();
                            // Both launch paths pass the same extras, from and room_info.
                            b.putInt("from", 2);
                            b.putParcelable("room_info", roomInfo);
                            intent.putExtras(b);
                            AppContext.getInstance().startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(AppContext.getInstance(), SwPlayActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle b = new Bundle();
                        b.putInt("from", 2);
                        b.putParcelable("room_info", roomInfo);
                        intent.putExtras(b);
                        AppContext.getInstance().startActivity(intent);
                    }
                } else {
                    Logger.logWarn(TAG, "get Room info error");
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.logWarn(TAG, code + ":" + message);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.panda_dialog_queue, container);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting in onResume rather than onViewCreated begins the countdown only once the dialog
        // is showing.
        mCountDownView.startCountDown();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The entity comes from the arguments written by newInstance, and both buttons read its
        // room id.
        entity = getArguments().getParcelable("QueueOkInfo");
        if (entity == null) {
            dismissAllowingStateLoss();
        }

        // The countdown is set to 10 and reports its end to onCountdownFinished, which closes the
        // dialog without cancelling or entering a room.
        mCountDownView.setCountdownTime(10);
        mCountDownView.setCountDownListener(this);

        mCancel.setOnClickListener(this);
        mToPlayGame.setOnClickListener(this);
    }

    @Override
    public void onCountdownFinished() {
        dismissAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // The dialog is dismissed right after the cancel request is sent, without waiting
                // for its result.
                GameApi.cancelGame(entity.getData().getRoomId(), new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String message, String body) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });

                dismissAllowingStateLoss();
                break;
            case R.id.to_play:
                // Dismissal does not wait for the room lookup; enterRoom's callback decides what
                // opens next.
                enterRoom(entity.getData().getRoomId());
                dismissAllowingStateLoss();
                break;
        }
    }

    public void setHost(PlayHost host) {
        this.host = host;
    }
}
