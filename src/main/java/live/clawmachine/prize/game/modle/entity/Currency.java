/*
 * Gson-filled id and display name of one payment currency; it has getters only, so it is not
 * changed after parsing.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * A currency the postage can be paid in, from appv2/wawa/express "currencyList".
 */
public class Currency {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
