/*
 * Models a message envelope: routing strings from and to, an action name, an int code, an info
 * text, a long sendAt, a signature with its type, and a nested DataBean payload. All access goes
 * through plain getters and setters with no checks. An unset object returns null for the strings
 * and data, and 0 for code and sendAt. PlayGameResponseInfoEntity has the same fields but its own
 * DataBean class, so payloads of the two are different types and cannot be assigned across.
 */
package live.clawmachine.prize.game.modle.entity;

public class OrderInfoEntity {

    private String action;
    private int code;
    private DataBean data;
    private String from;
    private String info;
    /**
     * Kept as a long; no unit or conversion is applied anywhere in this class.
     */
    private long sendAt;
    /**
     * sign and signType are stored as given; nothing here computes or checks a signature.
     */
    private String sign;
    private String signType;
    private String to;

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
     * Payload of device code, room id, user id, token and three time values. The times are
     * strings, so any numeric use needs parsing by the caller.
     */
    public static class DataBean {

        private String deviceCode;
        private String roomId;
        private String timeGameEnd;
        private String timeGameNotify;
        private String timeWaitConnect;
        private String token;
        private String userId;

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getTimeGameEnd() {
            return timeGameEnd;
        }

        public String getTimeGameNotify() {
            return timeGameNotify;
        }

        public String getTimeWaitConnect() {

            return timeWaitConnect;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setTimeGameEnd(String timeGameEnd) {
            this.timeGameEnd = timeGameEnd;
        }

        public void setTimeGameNotify(String timeGameNotify) {
            this.timeGameNotify = timeGameNotify;
        }

        public void setTimeWaitConnect(String timeWaitConnect) {
            this.timeWaitConnect = timeWaitConnect;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
