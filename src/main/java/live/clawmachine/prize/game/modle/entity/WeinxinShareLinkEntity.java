/*
 * Gathers what a link share needs: title, content text, image address, destination address, a
 * share target code and a transaction string. Each is a plain field with a getter and setter, and
 * none is checked or defaulted, so strings stay null and shareType stays 0 until set.
 */
package live.clawmachine.prize.game.modle.entity;

public class WeinxinShareLinkEntity {
    private String title; //标题
    private String content; //内容
    private String imgUrl; //分享图片地址
    private String shareUrl; //分享跳转地址
    private int shareType; //分享类型 1:给朋友分享 2:分享到朋友圈
    /**
     * Stored and returned unchanged; any matching of a share result to it happens outside this
     * class.
     */
    private String transaction; //唯一识别码

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }
}
