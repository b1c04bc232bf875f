/*
 * Holds a trade number, room, code and int prize for one room, and is Parcelable so it can be
 * passed between Android components. Its only constructor is the protected parcel one, so outside
 * its package and subclasses instances come from CREATOR.
 */
package live.clawmachine.prize.game.modle.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WsDataRoom implements Parcelable {
    private String tradeNo;
    private String room;
    private int prize;
    private String code;


    /**
     * Reads code, room, tradeNo, then prize; this order must match writeToParcel and differs from
     * the order the fields are declared in.
     */
    protected WsDataRoom(Parcel parcel){
        code = parcel.readString();
        room = parcel.readString();
        tradeNo = parcel.readString();
        prize = parcel.readInt();
    }

    public String getCode() {
        return code;
    }

    public int getPrize() {
        return prize;
    }

    public String getRoom() {
        return room;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * A new field must be added at the same position here and in the parcel constructor, or every
     * later read shifts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(room);
        parcel.writeString(tradeNo);
        parcel.writeInt(prize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WsDataRoom> CREATOR = new Creator<WsDataRoom>() {
        @Override
        public WsDataRoom createFromParcel(Parcel parcel) {
            return new WsDataRoom(parcel);
        }

        @Override
        public WsDataRoom[] newArray(int i) {
            return new WsDataRoom[i];
        }
    };
}
