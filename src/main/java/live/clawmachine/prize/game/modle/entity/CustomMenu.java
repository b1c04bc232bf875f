/*
 * Read-only value that Gson fills from server JSON; it has only getters, so nothing in the app
 * changes a menu row after parsing.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * A server-defined row of the mine tab: a title and the web page it opens.
 */
public class CustomMenu {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
