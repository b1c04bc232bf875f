/*
 * Holds one selectable entry (title, id, image, an int stock and a boolean selection flag) and
 * flattens it through Android's Parcel so it can be placed in a Bundle or Intent.
 */
package live.clawmachine.prize.game.modle.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CategorySelectInfo implements Parcelable {
    private String title;
    /**
     * The field is named isSelect, so its getter is isSelect() and its setter is
     * setSelect(boolean).
     */
    private boolean isSelect;
    private String id;
    private String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Declared after its getter; a Java field is in scope throughout its class, so this order has
     * no effect.
     */
    private int stock;

    public boolean isSelect() {
        return isSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // Parcel here stores the boolean as a byte, 1 for true and 0 for false; the constructor
        // treats any non-zero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.image);
        dest.writeInt(this.stock);
    }

    /**
     * Reads title, isSelect, id, image and stock in the order writeToParcel writes them, so any
     * change to one method must also be made in the other.
     */
    protected CategorySelectInfo(Parcel in) {
        this.title = in.readString();
        this.isSelect = in.readByte() != 0;
        this.id = in.readString();
        this.image = in.readString();
        this.stock = in.readInt();
    }

    public static final Parcelable.Creator<CategorySelectInfo> CREATOR = new Parcelable.Creator<CategorySelectInfo>() {
        @Override
        public CategorySelectInfo createFromParcel(Parcel source) {
            return new CategorySelectInfo(source);
        }

        @Override
        public CategorySelectInfo[] newArray(int size) {
            return new CategorySelectInfo[size];
        }
    };
}
