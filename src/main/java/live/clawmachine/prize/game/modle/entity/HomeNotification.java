/*
 * Notice value compared by content alone, so duplicate notices collapse in hash sets and maps.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * One notice line (appv2/message/list-tips, appv3/prize/scroll). Two notices with the same
 * content are equal.
 */
public class HomeNotification {
    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null content into "null", so two notices with null content are
        // equal.
        return o instanceof HomeNotification && String.valueOf(content).equals(String.valueOf(((HomeNotification) o).content));
    }

    @Override
    public int hashCode() {
        // Hashes the same String.valueOf text that equals compares, so equal notices always share
        // a hash.
        return String.valueOf(content).hashCode();
    }
}
