package live.clawmachine.prize.game.util;

/**
 * An event handed to the base fragments' event handlers (dispatchEvent and the on*Event hooks).
 * Nothing in the app posts one or reads its contents, so it carries none.
 */
public class CodedValue {
}
