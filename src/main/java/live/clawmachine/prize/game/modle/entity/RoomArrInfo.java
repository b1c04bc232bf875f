/*
 * Describes one room snapshot: a string code, the user in gameUser, the ints myQueue, queueCount
 * and status, and a list of users. Two nested beans hold user details; they share field names but
 * not types, since InuseUserBean keeps uid as an int and UserListBean keeps it as a String.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

public class RoomArrInfo {

    private String code;
    private InuseUserBean gameUser;
    /**
     * These ints default to 0 when never set, so 0 is also what an absent value looks like.
     */
    private int myQueue;
    private int queueCount;
    private int status;
    private List<UserListBean> userList;

    public String getCode() {
        return code;
    }

    public InuseUserBean getGameUser() {
        return gameUser;
    }

    public int getMyQueue() {
        return myQueue;
    }

    public int getQueueCount() {
        return queueCount;
    }

    public int getStatus() {
        return status;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGameUser(InuseUserBean gameUser) {
        this.gameUser = gameUser;
    }

    public void setMyQueue(int myQueue) {
        this.myQueue = myQueue;
    }

    public void setQueueCount(int queueCount) {
        this.queueCount = queueCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * Its uid is an int, so matching gameUser against an entry of userList, whose uid is a String,
     * needs a conversion; for example String.valueOf(42) gives "42".
     */
    public static class InuseUserBean {

        private int uid;
        private String nickname;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Same three fields as InuseUserBean, but uid is a String here; it is a separate class from
     * RoomArrInfoEntity.UserListBean despite the shared name.
     */
    public static class UserListBean {

        private String uid;
        private String nickname;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
