/*
 * Models a message envelope: an action, a numeric code, the sender from and receiver to, info
 * text, a long sendAt, sign and signType strings, and a nested DataBean with control, deviceCode,
 * roomId, token and userId. Every member is a plain getter or setter, so the class only carries
 * values and checks none of them.
 */
package live.clawmachine.prize.game.modle.entity;

public class CatchControlPack {

    private String action;
    /**
     * A primitive int that stays 0 until setCode is called, so a code of 0 cannot be told apart
     * from a code that was never set.
     */
    private int code;
    private CatchControlPack.DataBean data;
    private String from;
    private String info;
    /**
     * A long, so values beyond the int range fit; it reads 0 until it is set.
     */
    private long sendAt;
    private String sign;
    private String signType;
    private String to;

    public String getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

    public CatchControlPack.DataBean getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getInfo() {
        return info;
    }

    public long getSendAt() {
        return sendAt;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getTo() {
        return to;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CatchControlPack.DataBean data) {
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
     * Has the same five fields as ControlPack.DataBean and CatchResultEntity.DataBean, but each
     * nested class is a distinct type. An instance of one cannot be passed where another is
     * expected; its values must be copied across.
     */
    public static class DataBean {
        private String control;
        private String deviceCode;
        private String roomId;
        private String token;
        private String userId;

        public String getControl() {
            return control;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public void setControl(String control) {
            this.control = control;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
