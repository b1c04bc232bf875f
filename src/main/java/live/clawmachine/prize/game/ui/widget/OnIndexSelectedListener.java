/*
 * Declares a single callback that takes an int index.
 */
package live.clawmachine.prize.game.ui.widget;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
