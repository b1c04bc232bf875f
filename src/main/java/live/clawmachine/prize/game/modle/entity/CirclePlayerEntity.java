/*
 * Declares an empty class with no fields or methods.
 */
package live.clawmachine.prize.game.modle.entity;

public class CirclePlayerEntity {
}
