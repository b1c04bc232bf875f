/*
 * Write-only message object: callers fill the envelope and its DataBean through setters, then Gson
 * turns it into the JSON sent on the socket. There are no getters, so the object is built and
 * serialised but never read back.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * WebSocket "gameInit" message: asks the machine of a room for a game. Fields are in the
 * envelope's wire order; Gson writes them.
 */
public class HeadPackEntity {

    /**
     * Fields that are never set keep Java defaults: code and sendAt are 0, and strings are null,
     * which a default Gson leaves out of the JSON.
     */
    private String action;
    private int code;
    private DataBean data;
    private String from;
    private String info;
    private long sendAt;
    private String sign;
    private String signType;
    private String to;

    public void setAction(String action) {
        this.action = action;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSendAt(long sendAt) {
        this.sendAt = sendAt;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /**
     * Says who asks for which machine: the user id, the room id and the device code of that room's
     * machine.
     */
    public static class DataBean {
        private String userId;
        private String roomId;
        private String deviceCode;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }
    }
}
