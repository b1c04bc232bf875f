/*
 * Models a claw-machine room as one Android Parcelable aggregate, RoomInfo, built from nested
 * beans for the game, goods, machine (with its cameras and queue state), room (with its queue
 * state) and user, plus an int vip flag. Each class passes its data through a Parcel with a
 * writeToParcel method and a matching protected Parcel constructor, and a static CREATOR lets
 * Android rebuild objects or arrays. Nested beans are written with writeParcelable or
 * writeTypedList, so unpacking a RoomInfo unpacks the whole tree in one pass. Several classes also
 * offer toJson, which serialises the object and everything under it with Gson reflection.
 */
package live.clawmachine.prize.game.modle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

public class RoomInfo implements Parcelable {
    private GameInfoBean gameInfo;
    private GoodsInfoBean goodsInfo;
    private MachineInfoBean machineInfo;
    private RoomInfoBean roomInfo;
    private UserInfoBean userInfo;
    /**
     * Stored as a primitive, so it is 0 until set or read, never null, and it always takes exactly
     * one int slot at the end of the parcel.
     */
    private int vip;

    /**
     * Leaves every bean null and vip at 0; callers fill it through the setters, and writeToParcel
     * accepts the null beans.
     */
    public RoomInfo() {

    }

    /**
     * Reads in the exact order writeToParcel writes: user, room, goods, game, machine, then vip.
     * Each readParcelable first reads the class name that writeParcelable stored and resolves it
     * with the given bean's class loader, and a bean written as null comes back null.
     */
    protected RoomInfo(Parcel in) {
        userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        roomInfo = in.readParcelable(RoomInfoBean.class.getClassLoader());
        goodsInfo = in.readParcelable(GoodsInfoBean.class.getClassLoader());
        gameInfo = in.readParcelable(GameInfoBean.class.getClassLoader());
        machineInfo = in.readParcelable(MachineInfoBean.class.getClassLoader());
        vip = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild a RoomInfo from a Parcel or to size an
     * array of them; it delegates to the Parcel constructor.
     */
    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel in) {
            return new RoomInfo(in);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };

    public GameInfoBean getGameInfo() {
        return gameInfo;
    }

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public MachineInfoBean getMachineInfo() {
        return machineInfo;
    }

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public int getVip() {
        return vip;
    }

    public void setGameInfo(GameInfoBean gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setMachineInfo(MachineInfoBean machineInfo) {
        this.machineInfo = machineInfo;
    }

    public void setRoomInfo(RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Gson walks the instance fields by reflection, so the JSON keys are the field names and the
     * nested beans and lists are written recursively. With a default Gson, static fields such as
     * CREATOR are skipped and null fields are left out. A new Gson is built on each call.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * No file descriptors are written into the parcel, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (user, room, goods, game, machine, vip) differs from the field declaration
     * order and must stay the same as the Parcel constructor's read order. For example, writing
     * goodsInfo before roomInfo here but not in the constructor would give the roomInfo slot a
     * GoodsInfoBean when it is read. A new field has to be added at the same position in both
     * methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userInfo, flags);
        dest.writeParcelable(roomInfo, flags);
        dest.writeParcelable(goodsInfo, flags);
        dest.writeParcelable(gameInfo, flags);
        dest.writeParcelable(machineInfo, flags);
        dest.writeInt(vip);
    }

    /**
     * Five string fields about a game. It has no public constructor, so code can only get one from
     * a Parcel, from reflection-based parsing or from a RoomInfo.
     */
    public static class GameInfoBean implements Parcelable {
        private String id;
        private String game_end;
        private String game_start;
        private String wait_connect;
        private String wait_user;

        /**
         * Order is id, game_start, game_end, wait_user, wait_connect, which differs from the
         * declaration order and must match writeToParcel below.
         */
        protected GameInfoBean(Parcel in) {
            id = in.readString();
            game_start = in.readString();
            game_end = in.readString();
            wait_user = in.readString();
            wait_connect = in.readString();
        }

        public static final Creator<GameInfoBean> CREATOR = new Creator<GameInfoBean>() {
            @Override
            public GameInfoBean createFromParcel(Parcel in) {
                return new GameInfoBean(in);
            }

            @Override
            public GameInfoBean[] newArray(int size) {
                return new GameInfoBean[size];
            }
        };

        public String getGame_end() {
            return game_end;
        }

        public String getGame_start() {
            return game_start;
        }

        public String getId() {
            return id;
        }

        public String getWait_connect() {
            return wait_connect;
        }

        public String getWait_user() {
            return wait_user;
        }

        public void setGame_end(String game_end) {
            this.game_end = game_end;
        }

        public void setGame_start(String game_start) {
            this.game_start = game_start;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setWait_connect(String wait_connect) {
            this.wait_connect = wait_connect;
        }

        public void setWait_user(String wait_user) {
            this.wait_user = wait_user;
        }

        /**
         * Serialises only this bean, so the keys are its own field names with no RoomInfo wrapper
         * around them.
         */
        public String toJson() {
            return new Gson().toJson(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same order as the Parcel constructor; a null string is written as a null marker and read
         * back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(game_start);
            dest.writeString(game_end);
            dest.writeString(wait_user);
            dest.writeString(wait_connect);
        }
    }

    /**
     * Goods data: seven strings (coin and sort are strings too, not numbers) and two string lists,
     * images and video.
     */
    public static class GoodsInfoBean implements Parcelable {
        private String id;
        private String name;
        private String image;
        private String coin;
        private String sort;
        private List<String> images;
        private String poster;
        private String preview;
        private List<String> video;

        /**
         * createStringArrayList returns null if a null list was written and a new ArrayList
         * otherwise, so an empty list stays empty rather than turning into null.
         */
        protected GoodsInfoBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            image = in.readString();
            coin = in.readString();
            sort = in.readString();
            // Lists sit between scalar strings in the stream, so moving a list read without moving
            // its write shifts every later field.
            images = in.createStringArrayList();
            poster = in.readString();
            preview = in.readString();
            video = in.createStringArrayList();
        }

        public static final Creator<GoodsInfoBean> CREATOR = new Creator<GoodsInfoBean>() {
            @Override
            public GoodsInfoBean createFromParcel(Parcel in) {
                return new GoodsInfoBean(in);
            }

            @Override
            public GoodsInfoBean[] newArray(int size) {
                return new GoodsInfoBean[size];
            }
        };

        public String getCoin() {
            return coin;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public List<String> getImages() {
            return images;
        }

        public String getName() {
            return name;
        }

        public String getPoster() {
            return poster;
        }

        public String getPreview() {
            return preview;
        }

        public String getSort() {
            return sort;
        }

        public List<String> getVideo() {
            return video;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setVideo(List<String> video) {
            this.video = video;
        }

        /**
         * Includes both lists; with a default Gson a null list is left out and an empty list is
         * written as [].
         */
        public String toJson() {
            return new Gson().toJson(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the constructor order: five strings, images, poster, preview, video.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(image);
            dest.writeString(coin);
            dest.writeString(sort);
            dest.writeStringList(images);
            dest.writeString(poster);
            dest.writeString(preview);
            dest.writeStringList(video);
        }
    }

    /**
     * Machine data: five strings, one nested queue state and a list of cameras.
     */
    public static class MachineInfoBean implements Parcelable {
        private String id;
        private String code;
        private String name;
        private String pic;
        private String snapshot;
        private MachineStatBean machineStat;
        private List<CameraBean> camera;

        protected MachineInfoBean(Parcel in) {
            id = in.readString();
            code = in.readString();
            name = in.readString();
            pic = in.readString();
            snapshot = in.readString();
            // machineStat is written with its class name, so the class loader is needed to resolve
            // it. The camera list is written without per-item class names, so its CREATOR is
            // passed directly.
            machineStat = in.readParcelable(MachineStatBean.class.getClassLoader());
            camera = in.createTypedArrayList(CameraBean.CREATOR);
        }

        public static final Creator<MachineInfoBean> CREATOR = new Creator<MachineInfoBean>() {
            @Override
            public MachineInfoBean createFromParcel(Parcel in) {
                return new MachineInfoBean(in);
            }

            @Override
            public MachineInfoBean[] newArray(int size) {
                return new MachineInfoBean[size];
            }
        };

        public List<CameraBean> getCamera() {
            return camera;
        }

        public String getCode() {
            return code;
        }

        public String getId() {
            return id;
        }

        public MachineStatBean getMachineStat() {
            return machineStat;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getSnapshot() {
            return snapshot;
        }

        public void setCamera(List<CameraBean> camera) {
            this.camera = camera;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMachineStat(MachineStatBean machineStat) {
            this.machineStat = machineStat;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSnapshot(String snapshot) {
            this.snapshot = snapshot;
        }

        /**
         * Serialises the nested machineStat and camera list as well. The inner beans have no
         * toJson of their own, so this is the shown way to get their JSON.
         */
        public String toJson() {
            return new Gson().toJson(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeTypedList writes the list size and then each element through its own writeToParcel
         * with a per-item null marker. The reader rebuilds every element with CameraBean.CREATOR,
         * so elements must be CameraBean and their write and read orders must agree.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(code);
            dest.writeString(name);
            dest.writeString(pic);
            dest.writeString(snapshot);
            dest.writeParcelable(machineStat, flags);
            dest.writeTypedList(camera);
        }

        /**
         * One camera entry, five strings. Unlike the other beans, its parcel order is the same as
         * its declaration order: location, live, cameraId, tencentRtmp, tencentRoom.
         */
        public static class CameraBean implements Parcelable {
            private String location;
            private String live;
            private String cameraId;
            private String tencentRtmp;
            private String tencentRoom;
            protected CameraBean(Parcel in) {
                location = in.readString();
                live = in.readString();
                cameraId = in.readString();
                tencentRtmp = in.readString();
                tencentRoom = in.readString();
            }

            public static final Creator<CameraBean> CREATOR = new Creator<CameraBean>() {
                @Override
                public CameraBean createFromParcel(Parcel in) {
                    return new CameraBean(in);
                }

                @Override
                public CameraBean[] newArray(int size) {
                    return new CameraBean[size];
                }
            };

            public String getCameraId() {
                return cameraId;
            }

            public String getLive() {
                return live;
            }

            public String getLocation() {
                return location;
            }

            public String getTencentRoom() {
                return tencentRoom;
            }

            public String getTencentRtmp() {
                return tencentRtmp;
            }

            public void setCameraId(String cameraId) {
                this.cameraId = cameraId;
            }

            public void setLive(String live) {
                this.live = live;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setTencentRoom(String tencentRoom) {
                this.tencentRoom = tencentRoom;
            }

            public void setTencentRtmp(String tencentRtmp) {
                this.tencentRtmp = tencentRtmp;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(location);
                dest.writeString(live);
                dest.writeString(cameraId);
                dest.writeString(tencentRtmp);
                dest.writeString(tencentRoom);
            }
        }

        /**
         * Queue state as three ints, written status, queuingNumber, myQueuingIndex, the reverse of
         * the declaration order. It has the same layout as RoomStatBean but is a separate type, so
         * one cannot be read where the other was written with writeParcelable.
         */
        public static class MachineStatBean implements Parcelable {
            private int myQueuingIndex;
            private int queuingNumber;
            private int status;

            /**
             * Reads status first because writeToParcel writes it first; ints default to 0 and are
             * never null.
             */
            protected MachineStatBean(Parcel in) {
                status = in.readInt();
                queuingNumber = in.readInt();
                myQueuingIndex = in.readInt();
            }

            public static final Creator<MachineStatBean> CREATOR = new Creator<MachineStatBean>() {
                @Override
                public MachineStatBean createFromParcel(Parcel in) {
                    return new MachineStatBean(in);
                }

                @Override
                public MachineStatBean[] newArray(int size) {
                    return new MachineStatBean[size];
                }
            };

            public int getMyQueuingIndex() {
                return myQueuingIndex;
            }

            public int getQueuingNumber() {
                return queuingNumber;
            }

            public int getStatus() {
                return status;
            }

            public void setMyQueuingIndex(int myQueuingIndex) {
                this.myQueuingIndex = myQueuingIndex;
            }

            public void setQueuingNumber(int queuingNumber) {
                this.queuingNumber = queuingNumber;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(status);
                dest.writeInt(queuingNumber);
                dest.writeInt(myQueuingIndex);
            }
        }
    }

    /**
     * Room data: three strings and a nested RoomStatBean. It has a public no-arg constructor, so
     * code can build one directly and fill it through the setters.
     */
    public static class RoomInfoBean implements Parcelable {
        private String id;
        private String name;
        private String pic;
        private RoomStatBean roomStat;

        public RoomInfoBean() {

        }

        protected RoomInfoBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            pic = in.readString();
            // Read last, after the three strings, to match writeToParcel; it is null when a null
            // roomStat was written.
            roomStat = in.readParcelable(RoomStatBean.class.getClassLoader());
        }

        public static final Creator<RoomInfoBean> CREATOR = new Creator<RoomInfoBean>() {
            @Override
            public RoomInfoBean createFromParcel(Parcel in) {
                return new RoomInfoBean(in);
            }

            @Override
            public RoomInfoBean[] newArray(int size) {
                return new RoomInfoBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public RoomStatBean getRoomStat() {
            return roomStat;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRoomStat(RoomStatBean roomStat) {
            this.roomStat = roomStat;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The three strings go first and roomStat last, with its class name, which the
         * constructor's readParcelable needs.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(pic);
            dest.writeParcelable(roomStat, flags);
        }

        /**
         * Queue counters for a room, with the same int order in the parcel as MachineStatBean.
         */
        public static class RoomStatBean implements Parcelable {
            private int myQueuingIndex;
            private int queuingNumber;
            private int status;

            /**
             * Leaves all three counters at 0.
             */
            public RoomStatBean() {

            }

            protected RoomStatBean(Parcel in) {
                status = in.readInt();
                queuingNumber = in.readInt();
                myQueuingIndex = in.readInt();
            }

            public static final Creator<RoomStatBean> CREATOR = new Creator<RoomStatBean>() {
                @Override
                public RoomStatBean createFromParcel(Parcel in) {
                    return new RoomStatBean(in);
                }

                @Override
                public RoomStatBean[] newArray(int size) {
                    return new RoomStatBean[size];
                }
            };

            public int getMyQueuingIndex() {
                return myQueuingIndex;
            }

            public int getQueuingNumber() {
                return queuingNumber;
            }

            public int getStatus() {
                return status;
            }

            public void setMyQueuingIndex(int myQueuingIndex) {
                this.myQueuingIndex = myQueuingIndex;
            }

            public void setQueuingNumber(int queuingNumber) {
                this.queuingNumber = queuingNumber;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Produces a flat JSON object with the keys myQueuingIndex, queuingNumber and status.
             */
            public String toJson() {
                return new Gson().toJson(this);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(status);
                dest.writeInt(queuingNumber);
                dest.writeInt(myQueuingIndex);
            }
        }
    }

    /**
     * User data: four strings, total_coin included, written in declaration order. There is no
     * toJson, so it reaches JSON only through RoomInfo.toJson.
     */
    public static class UserInfoBean implements Parcelable {
        private String id;
        private String nickname;
        private String avatar;
        private String total_coin;

        protected UserInfoBean(Parcel in) {
            id = in.readString();
            nickname = in.readString();
            avatar = in.readString();
            total_coin = in.readString();
        }

        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel in) {
                return new UserInfoBean(in);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTotal_coin() {
            return total_coin;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTotal_coin(String total_coin) {
            this.total_coin = total_coin;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same order as the Parcel constructor: id, nickname, avatar, total_coin.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(nickname);
            dest.writeString(avatar);
            dest.writeString(total_coin);
        }
    }
}
