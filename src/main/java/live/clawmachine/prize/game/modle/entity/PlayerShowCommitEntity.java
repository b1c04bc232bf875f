/*
 * Read-only comment record filled by Gson; the snake_case field and getter names match the JSON
 * keys.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * A comment on a player show: who wrote it (user_id, nickname), whom it answers (username, empty
 * for none) and the text.
 */
public class PlayerShowCommitEntity {
    private String user_id;
    private String nickname;
    /**
     * An empty value marks a top-level comment rather than a reply; nickname is always the
     * writer's own name.
     */
    private String username;
    private String content;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }
}
