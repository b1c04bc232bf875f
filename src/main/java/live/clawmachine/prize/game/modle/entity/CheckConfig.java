/*
 * Gson-filled holder for the single status field that the app-info check reads.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * Reply of appv2/app/info; status "0" means the app is ready.
 */
public class CheckConfig {
    private String status;

    public String getStatus() {
        return status;
    }
}
