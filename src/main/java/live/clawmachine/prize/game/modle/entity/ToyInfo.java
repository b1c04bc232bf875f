/*
 * Describes one product with its price and room counts. It can travel between Android components
 * as a Parcelable or be turned into JSON with Gson. The parcel constructor and writeToParcel must
 * stay in step, reading and writing the eight fields in the same order.
 */
package live.clawmachine.prize.game.modle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

//商品类
public class ToyInfo implements Parcelable{
    public String id; //商品ID
    public String name; //商品名称
    public String image; //商品图像
    public int coin; //商品价格
    public int totalRoomNumber ;//商品总房间数
    public int freeRoomNumber; //商品空闲房间数
    public int inuseRoomNumber; //商品使用中房间数
    public String sort;


    protected ToyInfo(Parcel parcel){
        id = parcel.readString();
        name = parcel.readString();
        image = parcel.readString();
        coin = parcel.readInt();
        // inuseRoomNumber is read before totalRoomNumber here, matching writeToParcel rather than
        // the order the fields are declared in.
        inuseRoomNumber = parcel.readInt();
        totalRoomNumber = parcel.readInt();
        freeRoomNumber = parcel.readInt();
        sort = parcel.readString();
    }
    public ToyInfo(){

    }

    /**
     * Gson serialises all eight public fields, and each call builds a new Gson.
     */
    public String toJson(){
        return new Gson().toJson(this);
    }

    public static final Creator<ToyInfo> CREATOR = new Creator<ToyInfo>() {
        @Override
        public ToyInfo createFromParcel(Parcel parcel) {
            return new ToyInfo(parcel);
        }

        @Override
        public ToyInfo[] newArray(int i) {
            return new ToyInfo[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(image);
        parcel.writeInt(coin);
        parcel.writeInt(inuseRoomNumber);
        parcel.writeInt(totalRoomNumber);
        parcel.writeInt(freeRoomNumber);
        parcel.writeString(sort);
    }
}
