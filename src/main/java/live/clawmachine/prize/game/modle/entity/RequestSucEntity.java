/*
 * Holds two strings, a grabId and a jumpUrl, with plain getters and setters and no checks on
 * either value.
 */
package live.clawmachine.prize.game.modle.entity;

public class RequestSucEntity {

    private String grabId;
    private String jumpUrl;

    public String getGrabId() {
        return grabId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setGrabId(String grabId) {
        this.grabId = grabId;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
