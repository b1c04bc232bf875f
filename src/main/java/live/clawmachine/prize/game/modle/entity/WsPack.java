/*
 * Write-only join request: the sender fills the envelope and its DataBean through setters and Gson
 * serialises it. It has no getters, so the object is never read back in the app. Its envelope
 * fields match HeadPackEntity; only the DataBean fields differ.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * WebSocket "appClientRoom" message: joins a room ("index" or "room:<id>"). Fields are in the
 * envelope's wire order; Gson writes them.
 */
public class WsPack {

    /**
     * Fields that are never set stay at Java defaults (0, 0L, null), and a default Gson leaves the
     * nulls out of the JSON.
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
     * Carries the joining user's id, avatar and nickname, plus roomCode, the room name such as
     * "index" or "room:<id>".
     */
    public static class DataBean {
        private String userId;
        private String avatar;
        private String roomCode;
        private String nickname;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
