/*
 * Holds one List of boxed Integer modes, null until set; unboxing a null element to int throws.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

public class LoginConfig {

    private List<Integer> loginMode;

    public List<Integer> getLoginMode() {
        return loginMode;
    }

    public void setLoginMode(List<Integer> loginMode) {
        this.loginMode = loginMode;
    }
}
