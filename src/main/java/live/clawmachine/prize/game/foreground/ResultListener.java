/*
 * Gets an action code with either a JSON string or an error message.
 */
package live.clawmachine.prize.game.foreground;

public interface ResultListener {
  void onComplete(int action ,String jsonStr);

  void onError(int action ,String errorMsg);
}
