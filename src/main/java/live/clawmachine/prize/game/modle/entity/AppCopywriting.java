/*
 * Wraps one BindInviteInfoEntity in the field bind, with a plain getter and setter.
 */
package live.clawmachine.prize.game.modle.entity;

public class AppCopywriting {

    private BindInviteInfoEntity bind;

    public BindInviteInfoEntity getBind() {
        return bind;
    }

    public void setBind(BindInviteInfoEntity bind) {
        this.bind = bind;
    }

}
