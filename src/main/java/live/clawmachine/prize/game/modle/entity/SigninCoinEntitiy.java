/*
 * Holds one sign-in slot: its id, the coins it awards and whether it has been signed, all set
 * together by the constructor and changeable afterwards through setters.
 */
package live.clawmachine.prize.game.modle.entity;

public class SigninCoinEntitiy {
    private int coinCount;
    private int id;
    private boolean isSigned;

    /**
     * Arguments come id first, then coinCount, unlike the field order.
     */
    public SigninCoinEntitiy(int id,int coinCount,boolean isSigned){
        this.id = id;
        this.coinCount = coinCount;
        this.isSigned = isSigned;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public int getId() {
        return id;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSigned(boolean signed) {
        isSigned = signed;
    }
}
