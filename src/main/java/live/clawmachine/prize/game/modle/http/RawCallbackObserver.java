/*
 * Overrides only dataText, so the routing of codes and failures stays that of
 * JsonCallbackObserver.
 */
package live.clawmachine.prize.game.modle.http;

/**
 * JsonCallbackObserver whose onSuccess gets a string data as it is (an order id, not "\"id\""),
 * and "" when there is no data.
 */
public class RawCallbackObserver extends JsonCallbackObserver {

    public RawCallbackObserver(ResultCallback callback) {
        super(callback);
    }

    @Override
    protected String dataText(Object data) {
        if (data == null) {
            return "";
        }
        // Data that is not a string, such as an object, still goes through the parent's JSON form.
        return data instanceof String ? (String) data : super.dataText(data);
    }
}
