/*
 * Extends PostToyInfo.ListArrBean with a selection flag and a CategorySelectInfo. The copy
 * constructor copies nine base fields through their setters, so any other base field keeps its
 * default, and each new object starts unselected with no selectInfo. The Parcel constructor only
 * calls super, so neither added field is read back from a Parcel.
 */
package live.clawmachine.prize.game.modle.entity;

import android.os.Parcel;

public class MailToyBean extends PostToyInfo.ListArrBean {

    private CategorySelectInfo selectInfo;
    private boolean isSelected=false;

    public MailToyBean(PostToyInfo.ListArrBean bean){
        setId(bean.getId());
        setGoods_id(bean.getGoods_id());
        setGoodsName(bean.getGoodsName());
        setGoodsImage(bean.getGoodsImage());
        setCoin(bean.getCoin());
        setWeight(bean.getWeight());
        setSf(bean.getSf());
        setCostMoney(bean.getCostMoney());
        setAttribute(bean.getAttribute());
    }

    public CategorySelectInfo getSelectInfo() {
        return selectInfo;
    }

    /**
     * getSelected and isSelected return the same flag.
     */
    public boolean getSelected() {
        return isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelectInfo(CategorySelectInfo selectInfo) {
        this.selectInfo = selectInfo;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public MailToyBean() {
    }

    protected MailToyBean(Parcel in) {
        super(in);
    }

}
