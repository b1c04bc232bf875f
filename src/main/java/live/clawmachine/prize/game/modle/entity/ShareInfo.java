/*
 * Describes one share action: a display mode (show), a target (to), and the url, thumbnail, title
 * and description to send. The int constants name the accepted values for show and to.
 */
package live.clawmachine.prize.game.modle.entity;

public class ShareInfo {

    /**
     * Values for show; the no-arg constructor leaves show at 0, which matches neither constant.
     */
    public static final int SHOW_LINK = 1;
    public static final int SHOW_IMG = 2;

    /**
     * Values for to; they are not contiguous, so code must compare against the constants rather
     * than test a range.
     */
    public static final int TYPE_SHARE_TO_Q_ZONE = 102;
    public static final int TYPE_SHARE_TO_WE_CHAT_FRIEND = 103;
    public static final int TYPE_SHARE_TO_WE_CHAT_CIRCLE = 104;
    public static final int TYPE_SHARE_TO_QQ = 107;
    public static final int TYPE_SHARE_TO_FACEBOOK = 108;
    public static final int TYPE_SHARE_TO_MESSAGE = 109;

    private int show;
    private int to;
    private String url;
    private String thumb;
    private String title;
    private String desc;

    public ShareInfo(){

    }

    public String getDesc() {
        return desc;
    }

    public int getShow() {
        return show;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getTo() {
        return to;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Takes show before to, while the three-argument constructor below takes to before show; both
     * are plain ints, so mixing up the order compiles without error.
     */
    public ShareInfo(int show, int to, String url, String thumb, String title, String desc) {
        this.show = show;
        this.to = to;
        this.url = url;
        this.thumb = thumb;
        this.title = title;
        this.desc = desc;
    }

    /**
     * Sets only thumb, to and show through the setters, leaving url, title and desc null.
     */
    public ShareInfo(String thumb, int to, int show) {
        setThumb(thumb);
        setTo(to);
        setShow(show);
    }
}
