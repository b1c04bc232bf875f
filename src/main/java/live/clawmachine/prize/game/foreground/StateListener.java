/*
 * Two no-argument callbacks, one for shown and one for hidden.
 */
package live.clawmachine.prize.game.foreground;

public interface StateListener {
  void onShown();

  void onHidden();
}
