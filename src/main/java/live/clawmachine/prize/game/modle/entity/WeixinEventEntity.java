/*
 * Carries an event result as an int code and an event name; the constants give the success and
 * failure codes and two action names for local broadcasts.
 */
package live.clawmachine.prize.game.modle.entity;

public class WeixinEventEntity {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAIL = 0;
    public static final String LOCAL_BROADCAST_ACTION_WECHAT_LOGIN  = "wechatlogin";
    public static final String LOCAL_BROADCAST_ACTION_WECHAT_WIN_SHARE  = "wechatshare.win";
    private int code;
    private String eventName;

    public int getCode() {
        return code;
    }

    public String getEventName() {
        return eventName;
    }

    public void setCode(int resultCode) {
        this.code = resultCode;
    }

    public void setEventName(String event) {
        this.eventName = event;
    }
}
