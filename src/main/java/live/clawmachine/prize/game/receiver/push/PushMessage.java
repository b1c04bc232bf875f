package live.clawmachine.prize.game.receiver.push;

/**
 * Holder for one push. privilege starts as a single space; the other fields start as null.
 */
public class PushMessage {
    public String title;
    public String body;
    public String detail;
    public String extra;
    public String privilege = " ";

}
