/*
 * A single action with no arguments and no result.
 */
package live.clawmachine.prize.game.foreground;

public interface Callback{
  void execute();
}
