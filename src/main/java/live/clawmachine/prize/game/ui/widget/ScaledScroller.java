/*
 * Scroller whose startScroll durations are multiplied by a settable factor, 1.0 by default.
 */
package live.clawmachine.prize.game.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {

	private double durationScale = 1.0;
	
	public ScaledScroller(Context context) {
		super(context);
	}

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScale(double scale) {
		durationScale = scale;
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The product is truncated to an int: scale 0.5 turns 250 ms into 125, and scale 1.5 turns
		// 333 ms into 499.
		super.startScroll(startX, startY, dx, dy, (int) (duration * durationScale));
	}

}
