/*
 * Gson-filled share target; only url has a setter, so the link can be replaced before sharing
 * while type and img stay as parsed.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * The "invite" part of appv1/invite/poster: the link to share, and with type 1 an image to share.
 */
public class InviteShareInfo {
    private String url;
    /**
     * 0 when the JSON leaves it out, which is not 1, so no image is shared.
     */
    private int type;
    private String img;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }
}
