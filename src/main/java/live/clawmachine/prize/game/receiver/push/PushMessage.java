package live.clawmachine.prize.game.receiver.push;

/**
 * Holder for one push. ticker starts as a single space; the other fields start as null.
 */
public class PushMessage {
    public String title;
    public String body;
    public String url;
    public String extra;
    public String ticker = " ";

}
