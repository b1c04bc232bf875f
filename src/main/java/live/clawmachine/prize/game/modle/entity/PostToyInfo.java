/*
 * Holds a bundle of plain data: integer totals and limits, a formula string, a raw Gson
 * JsonObject, a list of item entries (ListArrBean) and one contact-and-address block
 * (ExpressArrBean). The outer class and ExpressArrBean are bare field holders with getters and
 * setters and no checks, so null lists or objects and zero ints pass straight through to callers.
 * ListArrBean implements Parcelable so single entries can be handed between Android components
 * through a Parcel, while ExpressArrBean instead turns itself into a JSON string with Gson. The
 * outer class itself is neither Parcelable nor serialised by any method here.
 */
package live.clawmachine.prize.game.modle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

public class PostToyInfo {

    private List<Currency> currencyList;
    private ExpressArrBean expressArr;
    /**
     * Kept as an untyped Gson JsonObject, so readers pick members out by key and must handle
     * absent keys and unexpected value types themselves.
     */
    private JsonObject expressMoney;
    /**
     * The int fields default to 0 when never set, so a zero read back here cannot be told apart
     * from a value that was never supplied.
     */
    private int express_coin;
    /**
     * Stored as plain text; nothing in this class parses or evaluates it.
     */
    private String formula;
    private List<ListArrBean> listArr;
    private int maxNum;
    private int one_express;
    private int sfwawaMoney;
    private int total_coin;

    public List<Currency> getCurrencyList()
    {
        return currencyList;
    }

    public ExpressArrBean getExpressArr()
    {
        return expressArr;
    }

    public JsonObject getExpressMoney()
    {
        return expressMoney;
    }

    public int getExpress_coin()
    {
        return express_coin;
    }

    public String getFormula()
    {
        return formula;
    }

    public List<ListArrBean> getListArr()
    {
        return listArr;
    }

    public int getMaxNum()
    {
        return maxNum;
    }

    public int getOne_express()
    {
        return one_express;
    }

    public int getSfwawaMoney()
    {
        return sfwawaMoney;
    }

    public int getTotal_coin()
    {
        return total_coin;
    }

    public void setCurrencyList(List<Currency> currencyList)
    {
        this.currencyList = currencyList;
    }

    public void setExpressArr(ExpressArrBean expressArr)
    {
        this.expressArr = expressArr;
    }

    public void setExpressMoney(JsonObject expressMoney)
    {
        this.expressMoney = expressMoney;
    }

    public void setExpress_coin(int express_coin)
    {
        this.express_coin = express_coin;
    }

    public void setFormula(String formula)
    {
        this.formula = formula;
    }

    public void setListArr(List<ListArrBean> listArr)
    {
        this.listArr = listArr;
    }

    public void setMaxNum(int maxNum)
    {
        this.maxNum = maxNum;
    }

    public void setOne_express(int one_express)
    {
        this.one_express = one_express;
    }

    public void setSfwawaMoney(int sfwawaMoney)
    {
        this.sfwawaMoney = sfwawaMoney;
    }

    public void setTotal_coin(int total_coin)
    {
        this.total_coin = total_coin;
    }

    /**
     * One item entry that can cross a Parcel boundary; the Parcel constructor and writeToParcel
     * must stay in step field for field and type for type, or every value after the first mismatch
     * is read from the wrong bytes.
     */
    public static class ListArrBean implements Parcelable {

        /**
         * Android looks up this static field by the name CREATOR to rebuild ListArrBean objects
         * from a Parcel, and the same object is what createTypedArrayList needs when a list of
         * them is read back.
         */
        public static final Creator<ListArrBean> CREATOR = new Creator<ListArrBean>() {
            @Override
            public ListArrBean createFromParcel(Parcel source) {
                return new ListArrBean(source);
            }

            @Override
            public ListArrBean[] newArray(int size) {
                return new ListArrBean[size];
            }
        };

        /**
         * 属性值
         */
        private List<CategorySelectInfo> attribute;

        /**
         * coin, costMoney and weight are strings rather than numbers, so any sum or comparison
         * must parse them first and deal with null or non-numeric text.
         */
        private String coin;
        private String costMoney;
        private String goodsImage;
        private String goodsName;
        private String goods_id;
        private String id;
        /**
         * The only int field in this bean; it is written with writeInt, so it must be read back
         * with readInt at the same position.
         */
        private int sf;
        private String weight;

        /**
         * Leaves every field null or 0 for filling through the setters.
         */
        public ListArrBean() {
        }

        /**
         * Reads in write order: id, goods_id, goodsName, goodsImage, coin, weight, sf, costMoney,
         * attribute, which differs from the declaration order, so reordering field declarations is
         * harmless but reordering these reads is not.
         */
        protected ListArrBean(Parcel in) {
            id = in.readString();
            goods_id = in.readString();
            goodsName = in.readString();
            goodsImage = in.readString();
            coin = in.readString();
            weight = in.readString();
            sf = in.readInt();
            costMoney = in.readString();
            // createTypedArrayList builds a new ArrayList through CategorySelectInfo.CREATOR; a
            // list written as null by writeTypedList comes back as null, not as an empty list.
            attribute = in.createTypedArrayList(CategorySelectInfo.CREATOR);
        }

        public List<CategorySelectInfo> getAttribute() {
            return attribute;
        }

        public void setAttribute(List<CategorySelectInfo> attribute) {
            this.attribute = attribute;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getCostMoney() {
            return costMoney;
        }

        public void setCostMoney(String costMoney) {
            this.costMoney = costMoney;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSf() {
            return sf;
        }

        public void setSf(int sf) {
            this.sf = sf;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.goods_id);
            dest.writeString(this.goodsName);
            dest.writeString(this.goodsImage);
            dest.writeString(this.coin);
            dest.writeString(this.weight);
            dest.writeInt(this.sf);
            dest.writeString(this.costMoney);
            dest.writeTypedList(this.attribute);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Contact and address strings, each with a plain getter and setter; the bean carries no
     * validation, so empty or null parts reach toJson unchanged.
     */
    public static class ExpressArrBean {

        private String address;
        private String area;
        private String city;
        private String city_code;
        private String contact_person;
        private String country;
        private String email;
        private String first_name;
        private String last_name;
        private String province;
        private String remark;
        private String tel;

        public String getAddress()
        {
            return address;
        }

        public String getArea()
        {
            return area;
        }

        public String getCity()
        {
            return city;
        }

        public String getCity_code()
        {
            return city_code;
        }

        public String getContact_person()
        {
            return contact_person;
        }

        public String getCountry()
        {
            return country;
        }

        public String getEmail()
        {
            return email;
        }

        /**
         * The accessor names are camel case but the fields are first_name and last_name; toJson
         * keys its output by field name, so the JSON key is first_name, not firstName.
         */
        public String getFirstName()
        {
            return first_name;
        }

        public String getLastName()
        {
            return last_name;
        }

        public String getProvince()
        {
            return province;
        }

        public String getRemark()
        {
            return remark;
        }

        public String getTel()
        {
            return tel;
        }

        public void setAddress(String address)
        {
            this.address = address;
        }

        public void setArea(String area)
        {
            this.area = area;
        }

        public void setCity(String city)
        {
            this.city = city;
        }

        public void setCity_code(String city_code)
        {
            this.city_code = city_code;
        }

        public void setContact_person(String contact_person)
        {
            this.contact_person = contact_person;
        }

        public void setCountry(String country)
        {
            this.country = country;
        }

        public void setEmail(String email)
        {
            this.email = email;
        }

        public void setFirstName(String first_name)
        {
            this.first_name = first_name;
        }

        public void setLastName(String last_name)
        {
            this.last_name = last_name;
        }

        public void setProvince(String province)
        {
            this.province = province;
        }

        public void setRemark(String remark)
        {
            this.remark = remark;
        }

        public void setTel(String tel)
        {
            this.tel = tel;
        }

        public String toJson() {
            // A new Gson with default settings serialises each field under its declared name and
            // leaves out fields that are null, so an object with only city and tel set yields a
            // JSON object with just those two keys.
            return new Gson().toJson(this);
        }
    }

}
