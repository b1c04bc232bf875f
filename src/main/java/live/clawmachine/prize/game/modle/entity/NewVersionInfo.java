/*
 * Carries version data: a description, a download URL, a version code, two flags and an MD5
 * string. It can pass through a Parcel, or toJson can turn it into JSON. With no SerializedName
 * given, Gson uses the field names themselves, such as mVersionCode, as keys.
 */
package live.clawmachine.prize.game.modle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 用途 >>app版本信息
 */

public class NewVersionInfo implements Parcelable {
    public String mDescription; //App版本描述
    public String mDownloadUrl; //下载地址
    public int mVersionCode; //新版本code
    public boolean mNeedDownload; //是否需要下载
    public String mMD5Key; //新版本MD5
    public boolean mMustUpdate;
    /**
     * Needed because the only other constructor takes a Parcel; the fields start as null, 0 or
     * false.
     */
    public NewVersionInfo(){

    }

    public String toJson(){
        return new Gson().toJson(this);
    }


    public static final Creator<NewVersionInfo> CREATOR = new Creator<NewVersionInfo>() {
        @Override
        public NewVersionInfo createFromParcel(Parcel in) {
            return new NewVersionInfo(in);
        }

        @Override
        public NewVersionInfo[] newArray(int size) {
            return new NewVersionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order starts with mVersionCode rather than following declaration order, and it
        // must match the read order in the Parcel constructor.
        dest.writeInt(mVersionCode);
        dest.writeString(mDescription);
        dest.writeString(mDownloadUrl);
        // Booleans go as one byte, 1 for true and 0 for false; the reader treats any non-zero byte
        // as true.
        dest.writeByte(mNeedDownload ? (byte)1 : (byte)0);
        dest.writeString(mMD5Key);
        dest.writeByte(mMustUpdate ? (byte)1 : (byte)0);
    }

    protected NewVersionInfo(Parcel in) {
        mVersionCode = in.readInt();
        mDescription = in.readString();
        mDownloadUrl = in.readString();
        mNeedDownload = in.readByte()!=0;
        mMD5Key = in.readString();
        mMustUpdate = in.readByte()!=0;
    }
}
