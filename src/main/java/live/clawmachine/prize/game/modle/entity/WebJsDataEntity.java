/*
 * Mutable event object: the bridge sets type and message and then posts it, and subscribers read
 * both back through the getters.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * A message from a web page's JavaScript (JsBridge.callAndroid), posted on the EventBus.
 */
public class WebJsDataEntity {
    private int type;
    private String message;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
