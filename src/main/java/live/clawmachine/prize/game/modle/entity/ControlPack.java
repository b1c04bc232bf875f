/*
 * Models an envelope with action, code, from, to, info, sendAt, sign, signType and a nested
 * DataBean of control, deviceCode, roomId, token and userId. Unlike CatchControlPack and
 * CatchResultEntity, it also records a language value from LocaleUtils.getLanguage2 each time an
 * instance is created.
 */
package live.clawmachine.prize.game.modle.entity;

import live.clawmachine.prize.game.util.LocaleUtils;

public class ControlPack {

    private String action;
    /**
     * A primitive int that reads 0 until setCode is called.
     */
    private int code;
    private DataBean data;
    private String from;
    private String info;
    private long sendAt;
    private String sign;
    private String signType;
    private String to;
    /**
     * Set once per instance by this field initializer, so each pack keeps the value returned when
     * it was built, not a later one. There is no getter or setter, so only code that reads fields
     * directly, as Gson does, can see it.
     */
    private String language= LocaleUtils.getLanguage2();

    public String getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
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
     * A static nested type, distinct from the DataBean types of the other two envelope classes
     * even though the fields match; values must be copied between them.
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
