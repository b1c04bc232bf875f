/*
 * Read-only pair of image URLs filled by Gson; both sizes show the same photo.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * A photo of a player show: the small (grid) and normal (full view) URLs.
 */
public class PlayerShowImageEntity {
    private String small;
    private String normal;

    public String getSmall() {
        return small;
    }

    public String getNormal() {
        return normal;
    }
}
