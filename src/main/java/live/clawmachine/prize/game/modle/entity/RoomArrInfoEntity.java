/*
 * Holds a room's state: string roomId and userId, an int userCount, a roomStat of the
 * RoomInfo.RoomInfoBean.RoomStatBean type, the user in inuseUser, and a list of user entries. Its
 * nested InuseUserBean and UserListBean have the same names as the nested classes in RoomArrInfo
 * but different fields, so values cannot move between the two sets without being copied field by
 * field.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

public class RoomArrInfoEntity {

    private String roomId;
    private String userId;
    /**
     * userCount is stored on its own and is not computed from userList, so the two can differ;
     * nothing here keeps them in step.
     */
    private int userCount;
    /**
     * Reuses the nested type from RoomInfo, so changes to that class change what this field holds.
     */
    private RoomInfo.RoomInfoBean.RoomStatBean roomStat;
    private InuseUserBean inuseUser;
    private List<UserListBean> userList;

    public InuseUserBean getInuseUser() {
        return inuseUser;
    }

    public String getRoomId() {
        return roomId;
    }

    public RoomInfo.RoomInfoBean.RoomStatBean getRoomStat() {
        return roomStat;
    }

    public int getUserCount() {
        return userCount;
    }

    public String getUserId() {
        return userId;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setInuseUser(InuseUserBean inuseUser) {
        this.inuseUser = inuseUser;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomStat(RoomInfo.RoomInfoBean.RoomStatBean roomStat) {
        this.roomStat = roomStat;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * Identifies the user by an int id, whereas UserListBean uses a String userId; comparing them
     * needs a conversion such as Integer.toString.
     */
    public static class InuseUserBean {

        private int id;
        private String nickname;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Each entry holds a String userId, an int fd, and roomCode, nickname and avatar strings; fd
     * reads as 0 when never set.
     */
    public static class UserListBean {

        private String userId;
        private int fd;
        private String roomCode;
        private String nickname;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public int getFd() {
            return fd;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFd(int fd) {
            this.fd = fd;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
