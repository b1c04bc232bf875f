/*
 * Holds three public strings, action, name and value, whose JSON keys are pinned by SerializedName
 * annotations.
 */
package live.clawmachine.prize.game.modle.entity;

import com.google.gson.annotations.SerializedName;

public class PushAliasInfo {

    @SerializedName("action")
    public String action;
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;

}
