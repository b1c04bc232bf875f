/*
 * Pairs a string to show (showinfo) with the string it stands for (realinfo), and makes the pair
 * Parcelable by writing both strings in that order.
 */
package live.clawmachine.prize.game.modle.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectInfo implements Parcelable {
    private String showinfo;
    private String realinfo;

    /**
     * Either argument may be null; the parcel passes null strings through as null.
     */
    public SelectInfo(String showinfo, String realinfo) {
        this.showinfo = showinfo;
        this.realinfo = realinfo;
    }

    public String getRealinfo() {
        return realinfo;
    }

    public String getShowinfo() {
        return showinfo;
    }

    public void setRealinfo(String realinfo) {
        this.realinfo = realinfo;
    }

    public void setShowinfo(String showinfo) {
        this.showinfo = showinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * showinfo goes first, then realinfo; the Parcel constructor reads them back in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showinfo);
        dest.writeString(realinfo);
    }

    protected SelectInfo(Parcel in) {
        showinfo = in.readString();
        realinfo = in.readString();
    }

    public static final Creator<SelectInfo> CREATOR = new Creator<SelectInfo>() {
        @Override
        public SelectInfo createFromParcel(Parcel in) {
            return new SelectInfo(in);
        }

        @Override
        public SelectInfo[] newArray(int size) {
            return new SelectInfo[size];
        }
    };
}
