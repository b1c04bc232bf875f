/*
 * Callback pair receiving a result's code and message, with data on success.
 */
package live.clawmachine.prize.game.modle.http;

public interface ResultCallback {
    void onError(int code, String msg);
    void onSuccess(int code, String msg, String data);
}
