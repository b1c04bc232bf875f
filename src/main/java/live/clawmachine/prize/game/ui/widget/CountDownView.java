package live.clawmachine.prize.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the seconds left, counting down from setCountdownTime once startCountDown runs (each call
 * starts again from the full time), and tells the listener when it reaches 0.
 */
public class CountDownView extends AppCompatTextView {

    public interface CountdownListener {
        void onCountdownFinished();
    }

    private int countdownTime;
    private int remaining;
    private CountdownListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            setText(String.valueOf(remaining));
            if (remaining > 0) {
                postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onCountdownFinished();
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCountdownTime(int seconds) {
        countdownTime = seconds;
        setText(String.valueOf(seconds));
    }

    public void setCountDownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        removeCallbacks(tick);
        remaining = countdownTime;
        setText(String.valueOf(remaining));
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
