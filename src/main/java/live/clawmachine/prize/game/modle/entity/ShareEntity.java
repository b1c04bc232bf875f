/*
 * Groups sharing settings: plain strings (pay, vip, new_customer), two ShareDetail blocks (seccuss
 * and invite) and a list of CustomMenu entries. It is a plain getter and setter holder with no
 * Parcel support and no logic of its own.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

public class ShareEntity {
    private String pay;
    /**
     * The odd name seccuss is the field name as it stands; any reflection-based mapping uses this
     * exact spelling as the key.
     */
    private ShareEntity.ShareDetail seccuss;

    private String vip;
    private ShareEntity.ShareDetail invite;
    private List<CustomMenu> menu;
    private String new_customer;

    public String getPay() {
        return pay;
    }

    public ShareDetail getSeccuss() {
        return seccuss;
    }

    public String getVip() {
        return vip;
    }

    public ShareDetail getInvite() {
        return invite;
    }

    public List<CustomMenu> getMenu() {
        return menu;
    }

    public String getNew_customer() {
        return new_customer;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setSeccuss(ShareDetail seccuss) {
        this.seccuss = seccuss;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setInvite(ShareDetail invite) {
        this.invite = invite;
    }

    public void setMenu(List<CustomMenu> menu) {
        this.menu = menu;
    }

    public void setNew_customer(String new_customer) {
        this.new_customer = new_customer;
    }


    /**
     * A non-static inner class, so each instance is tied to an enclosing ShareEntity, and code
     * outside must create it as shareEntity.new ShareDetail(). It holds four strings: img,
     * describe, title and url.
     */
    public class ShareDetail {

        private String img;
        private String describe;
        private String title;
        private String url;

        public String getImg() {
            return img;
        }

        public String getDescribe() {
            return describe;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
