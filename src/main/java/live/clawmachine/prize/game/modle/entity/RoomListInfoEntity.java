/*
 * Holds a room-list result: one goods object shared by the list and a list of room entries. Each
 * room entry reuses RoomInfo's nested game, machine and room-stat beans instead of defining new
 * ones. Neither class is Parcelable, so the whole object cannot be passed through a Parcel,
 * although its nested beans can.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

public class RoomListInfoEntity {
    /**
     * A single GoodsInfoBean despite the Arr in its name; the type, not the name, sets what is
     * stored.
     */
    private RoomInfo.GoodsInfoBean goodsArr;
    private List<RoomListBean> roomList;

    public RoomInfo.GoodsInfoBean getGoodsArr() {
        return goodsArr;
    }

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    public void setGoodsArr(RoomInfo.GoodsInfoBean goodsArr) {
        this.goodsArr = goodsArr;
    }

    public void setRoomList(List<RoomListBean> roomList) {
        this.roomList = roomList;
    }

    /**
     * A flattened room: id, name, pic and roomStat are held here directly rather than inside a
     * RoomInfoBean, next to the game and machine beans.
     */
    public static class RoomListBean {
        private RoomInfo.GameInfoBean gameInfo;
        private String id;
        private RoomInfo.MachineInfoBean machineInfo;
        private String name;
        private String pic;
        /**
         * Uses RoomInfoBean's nested RoomStatBean type, not MachineInfoBean's MachineStatBean,
         * even though both hold the same three ints.
         */
        private RoomInfo.RoomInfoBean.RoomStatBean roomStat;

        public RoomInfo.GameInfoBean getGameInfo() {
            return gameInfo;
        }

        public String getId() {
            return id;
        }

        public RoomInfo.MachineInfoBean getMachineInfo() {
            return machineInfo;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public RoomInfo.RoomInfoBean.RoomStatBean getRoomStat() {
            return roomStat;
        }

        public void setGameInfo(RoomInfo.GameInfoBean gameInfo) {
            this.gameInfo = gameInfo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMachineInfo(RoomInfo.MachineInfoBean machineInfo) {
            this.machineInfo = machineInfo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRoomStat(RoomInfo.RoomInfoBean.RoomStatBean roomStat) {
            this.roomStat = roomStat;
        }
    }
}
