/*
 * Describes one prize item: id, name, image, coin cost, in-use, total and free room counts, and a
 * QueueInfoEntity. It implements Parcelable so it can cross Android component boundaries:
 * writeToParcel writes seven fields, the protected Parcel constructor reads them back in the same
 * order, and CREATOR is what the platform calls to rebuild instances. The fields are public as
 * well as having accessors, so they can be changed without going through the setters.
 */
package live.clawmachine.prize.game.modle.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DollItemEntity implements Parcelable {
    public String id;
    public String name;
    public String image;
    public int coin;
    public int inuseRoomNumber;
    public int totalRoomNumber;
    public int freeRoomNumber;
    /**
     * Never written to the Parcel, so an item rebuilt through CREATOR has roomQueue null even if
     * the sent one had a queue.
     */
    public QueueInfoEntity roomQueue;

    /**
     * Leaves the strings null and coin and the three counts at 0.
     */
    public DollItemEntity(){

    }

    public int getCoin() {
        return coin;
    }

    public int getFreeRoomNumber() {
        return freeRoomNumber;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getInuseRoomNumber() {
        return inuseRoomNumber;
    }

    public String getName() {
        return name;
    }

    public QueueInfoEntity getRoomQueue() {
        return roomQueue;
    }

    public int getTotalRoomNumber() {
        return totalRoomNumber;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setFreeRoomNumber(int freeRoomNumber) {
        this.freeRoomNumber = freeRoomNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInuseRoomNumber(int inuseRoomNumber) {
        this.inuseRoomNumber = inuseRoomNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoomQueue(QueueInfoEntity roomQueue) {
        this.roomQueue = roomQueue;
    }

    public void setTotalRoomNumber(int totalRoomNumber) {
        this.totalRoomNumber = totalRoomNumber;
    }

    /**
     * 0 means no file descriptors are written into the Parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Three strings then four ints; this order must match the reads in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeInt(this.coin);
        dest.writeInt(this.inuseRoomNumber);
        dest.writeInt(this.totalRoomNumber);
        dest.writeInt(this.freeRoomNumber);
    }

    /**
     * Reads by position, not by name: adding an int write before coin without the matching read
     * here would put the new value into coin and shift each later count by one field.
     */
    protected DollItemEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.coin = in.readInt();
        this.inuseRoomNumber = in.readInt();
        this.totalRoomNumber = in.readInt();
        this.freeRoomNumber = in.readInt();
    }

    public static final Creator<DollItemEntity> CREATOR = new Creator<DollItemEntity>() {
        public DollItemEntity createFromParcel(Parcel source) {
            return new DollItemEntity(source);
        }

        // The returned array holds size nulls.
        public DollItemEntity[] newArray(int size) {
            return new DollItemEntity[size];
        }
    };
}
