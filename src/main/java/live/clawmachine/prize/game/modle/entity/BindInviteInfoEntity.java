/*
 * Holds one copywriting string; AppCopywriting carries this object in its bind field.
 */
package live.clawmachine.prize.game.modle.entity;

public class BindInviteInfoEntity {

    private String copywriting;

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }
}
