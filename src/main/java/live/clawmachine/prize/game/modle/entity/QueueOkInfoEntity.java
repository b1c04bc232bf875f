/*
 * Holds a message-like record (action, from, to, a long sendAt, signType, sign, an int code and
 * info text) plus a nested DataBean payload, and moves both across Android Parcels. The outer
 * writeToParcel writes the record fields and then hands the payload to writeParcelable, which
 * calls DataBean.writeToParcel; reading reverses this through the Parcel constructor and
 * DataBean's CREATOR. Each matching pair of write and read methods must list its fields in the
 * same order with the same types.
 */
package live.clawmachine.prize.game.modle.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QueueOkInfoEntity implements Parcelable {

    /**
     * createFromParcel delegates to the protected Parcel constructor, so CREATOR is the public way
     * to rebuild an instance from a Parcel.
     */
    public static final Creator<QueueOkInfoEntity> CREATOR = new Creator<QueueOkInfoEntity>() {
        @Override
        public QueueOkInfoEntity createFromParcel(Parcel source) {
            return new QueueOkInfoEntity(source);
        }

        @Override
        public QueueOkInfoEntity[] newArray(int size) {
            return new QueueOkInfoEntity[size];
        }
    };

    private String action;
    private String from;
    private String to;
    /**
     * Stored as a long and parcelled with writeLong and readLong; the setter below takes an int,
     * which Java widens to long on assignment.
     */
    private long sendAt;
    private String signType;
    private String sign;
    private int code;
    private String info;
    private DataBean data;

    /**
     * Leaves strings and data null and code and sendAt 0 until setters run.
     */
    public QueueOkInfoEntity() {
    }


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

    public void setSendAt(int sendAt) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eight fields in order, then the Parcelable data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeLong(this.sendAt);
        dest.writeString(this.signType);
        dest.writeString(this.sign);
        dest.writeInt(this.code);
        dest.writeString(this.info);
        // writeParcelable records DataBean's class name before its fields, and writes only a null
        // marker when data is null, so the reader gets null back rather than an empty DataBean.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Must read in the same order writeToParcel writes: action, from, to, sendAt (long), signType,
     * sign, code (int), info, data.
     */
    protected QueueOkInfoEntity(Parcel in) {
        this.action = in.readString();
        this.from = in.readString();
        this.to = in.readString();
        this.sendAt = in.readLong();
        this.signType = in.readString();
        this.sign = in.readString();
        this.code = in.readInt();
        this.info = in.readString();
        // The class loader is needed to resolve the class name stored by writeParcelable;
        // DataBean.class.getClassLoader() is the loader that loaded DataBean, so it can find that
        // nested class.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Payload with userId, roomId and contestId strings and an int waitUser; it is parcelled on
     * its own through writeParcelable, so its field order is independent of the outer class's
     * order.
     */
    public static class DataBean implements Parcelable {

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        private String userId;
        private String roomId;
        private int waitUser;
        private String contestId;

        public DataBean() {
        }

        /**
         * Reads userId, roomId, waitUser as an int, then contestId, exactly the order
         * writeToParcel below writes them.
         */
        protected DataBean(Parcel in) {
            userId = in.readString();
            roomId = in.readString();
            waitUser = in.readInt();
            contestId = in.readString();
        }

        public String getContestId() {
            return contestId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getUserId() {
            return userId;
        }

        public int getWaitUser() {
            return waitUser;
        }

        public void setContestId(String contestId) {
            this.contestId = contestId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWaitUser(int waitUser) {
            this.waitUser = waitUser;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userId);
            dest.writeString(this.roomId);
            dest.writeInt(this.waitUser);
            dest.writeString(this.contestId);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
