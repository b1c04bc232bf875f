/*
 * Holds an image address and a share target for an image share; shareType takes the two codes
 * listed beside it, and nothing rejects other values.
 */
package live.clawmachine.prize.game.modle.entity;

public class WeinxinShareImageEntity {
    private String imgUrl;
    private int shareType; //1:分享给朋友 2:分享到朋友圈

    public String getImgUrl() {
        return imgUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
