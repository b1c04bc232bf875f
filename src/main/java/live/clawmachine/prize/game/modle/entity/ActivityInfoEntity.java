/*
 * Holds one tappable item (a title, an image URL, an int toCode and a String toData) and flattens
 * it through Android's Parcel so it can travel in an Intent or Bundle.
 * CommonHelper.dispatchActivityInfo reads toCode to choose a destination and uses toData as that
 * destination's argument.
 */
package live.clawmachine.prize.game.modle.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityInfoEntity implements Parcelable {
    private String title;
    private String image;
    /**
     * Chooses the branch in CommonHelper.dispatchActivityInfo; for example, 3 sends toData to
     * enterPlayRoom as a room id, and a value with no case there does nothing.
     */
    private int toCode;

    public String getImage() {
        return image;
    }

    private String toData;

    public ActivityInfoEntity() {
    }

    public String getTitle() {
        return title;
    }

    public int getToCode() {
        return toCode;
    }

    public String getToData() {
        return toData;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToCode(int toCode) {
        this.toCode = toCode;
    }

    public void setToData(String toData) {
        this.toData = toData;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores no field names, so the Parcel constructor below must read title, image,
        // toCode and toData back in exactly this order.
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeInt(this.toCode);
        dest.writeString(this.toData);
    }

    protected ActivityInfoEntity(Parcel in) {
        this.title = in.readString();
        this.image = in.readString();
        this.toCode = in.readInt();
        this.toData = in.readString();
    }

    public static final Parcelable.Creator<ActivityInfoEntity> CREATOR = new Parcelable.Creator<ActivityInfoEntity>() {
        @Override
        public ActivityInfoEntity createFromParcel(Parcel source) {
            return new ActivityInfoEntity(source);
        }

        @Override
        public ActivityInfoEntity[] newArray(int size) {
            return new ActivityInfoEntity[size];
        }
    };
}
