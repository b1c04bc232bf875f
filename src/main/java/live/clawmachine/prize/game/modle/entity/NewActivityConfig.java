/*
 * Holds a type code, a start time and a list of long time values, with plain accessors and one
 * check on the type.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

public class NewActivityConfig {
    private int type;
    private long startTime;
    private List<Long> time;

    /**
     * True only when type is exactly 10; any other value, including the default 0 of an unset
     * field, gives false.
     */
    public boolean isGlobalPopup(){
        return type == 10;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<Long> getTime() {
        return time;
    }

    public void setTime(List<Long> time) {
        this.time = time;
    }
}
