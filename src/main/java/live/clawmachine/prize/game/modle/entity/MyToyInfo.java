/*
 * Holds a paged JSON response as Gson maps it: paging data, a user's id, nickname and avatar, two
 * text fields and a list of item records. The SerializedName key on each field, not the Java field
 * name, decides which JSON property fills it, so renaming a field is harmless but changing a key
 * breaks parsing. Only the list entries are Parcelable. They can travel alone through a Parcel,
 * and toJson turns one back into JSON with the same keys.
 */
package live.clawmachine.prize.game.modle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyToyInfo {
    @SerializedName("pages")
    public PagesBean pages;
    @SerializedName("userArr")
    public UserArrBean userArr;
    @SerializedName("shippingRule")
    public String shippingRule;
    /**
     * The JSON key is copywriting while the Java field is tips, so code reading this value must
     * use tips.
     */
    @SerializedName("copywriting")
    public String tips;
    @SerializedName("wawaList")
    public List<WawaListBean> wawaList;

    public static class PagesBean {
        @SerializedName("currentPage")
        public int currentPage;
        @SerializedName("pageSize")
        public int pageSize;
        /**
         * This key starts with an upper-case P, unlike the other paging keys, and must keep that
         * exact case for Gson to fill the field.
         */
        @SerializedName("PageCount")
        public int PageCount;
        /**
         * totalCount arrives as a string while the other counts are ints, so any arithmetic on it
         * needs a parse first.
         */
        @SerializedName("totalCount")
        public String totalCount;
        @SerializedName("pageParam")
        public String pageParam;
        @SerializedName("pageSizeParam")
        public String pageSizeParam;
    }

    public static class UserArrBean {
        @SerializedName("id")
        public String id;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("avatar")
        public String avatar;
    }

    public static class WawaListBean implements Parcelable {
        @SerializedName("id")
        public String id;
        @SerializedName("goods_id")
        public String goodsId;
        @SerializedName("goodsName")
        public String goodsName;
        @SerializedName("goodsImage")
        public String goodsImage;
        @SerializedName("coin")
        public String coin;
        @SerializedName("status")
        public String status;
        @SerializedName("statusText")
        public String statusText;
        @SerializedName("created_at")
        public String  createdAt;
        @SerializedName("expressStatus")
        public int expressStatus;
        @SerializedName("expressStatusText")
        public String expressStatusText;
        @SerializedName("sf")
        public int sf;
        @SerializedName("validDays")
        public String validDays;


        /**
         * Rebuilds items through the Parcel constructor; newArray lets the platform allocate typed
         * arrays when unparceling lists of items.
         */
        public static final Creator<WawaListBean> CREATOR = new Creator<WawaListBean>() {
            @Override
            public WawaListBean createFromParcel(Parcel in) {
                return new WawaListBean(in);
            }

            @Override
            public WawaListBean[] newArray(int size) {
                return new WawaListBean[size];
            }
        };

        /**
         * Writes the twelve fields in a fixed order that the Parcel constructor reads back in the
         * same order. Adding, removing or reordering a field here without the same change there
         * shifts every later read and mixes values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(goodsId);
            dest.writeString(goodsName);
            dest.writeString(goodsImage);
            dest.writeString(coin);
            dest.writeString(status);
            dest.writeString(statusText);
            dest.writeString(createdAt);
            dest.writeInt(expressStatus);
            dest.writeString(expressStatusText);
            dest.writeInt(sf);
            dest.writeString(validDays);
        }

        /**
         * Reads in exactly the order writeToParcel wrote. expressStatus and sf are ints and the
         * rest are strings, so the read type at each position must match as well.
         */
        protected WawaListBean(Parcel in) {
            id = in.readString();
            goodsId = in.readString();
            goodsName = in.readString();
            goodsImage = in.readString();
            coin = in.readString();
            status = in.readString();
            statusText = in.readString();
            createdAt = in.readString();
            expressStatus = in.readInt();
            expressStatusText = in.readString();
            sf = in.readInt();
            validDays=in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Gson serializes by reflection using the SerializedName keys, so the output has goods_id
         * and created_at rather than the Java names. Static fields such as CREATOR are left out
         * under Gson's default rules.
         */
        public String toJson() {
            return new Gson().toJson(this);
        }
    }
}
