/*
 * Carries three int values across Android Parcels; writeToParcel and the Parcel constructor must
 * keep the same order, status, then queuingNumber, then myQueuingIndex, or the values land in the
 * wrong fields.
 */
package live.clawmachine.prize.game.modle.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QueueInfoEntity implements Parcelable {

    /**
     * Rebuilds instances by calling the protected Parcel constructor; Android finds this field by
     * its name CREATOR.
     */
    public static final Creator<QueueInfoEntity> CREATOR = new Creator<QueueInfoEntity>() {
        @Override
        public QueueInfoEntity createFromParcel(Parcel source) {
            return new QueueInfoEntity(source);
        }

        @Override
        public QueueInfoEntity[] newArray(int size) {
            return new QueueInfoEntity[size];
        }
    };

    private int status;
    private int queuingNumber;
    private int myQueuingIndex;

    /**
     * The only constructor takes a Parcel, so instances come from CREATOR or from code in the same
     * package or a subclass.
     */
    protected QueueInfoEntity(Parcel in) {
        status = in.readInt();
        queuingNumber = in.readInt();
        myQueuingIndex = in.readInt();
    }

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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.queuingNumber);
        dest.writeInt(this.myQueuingIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
