/*
 * Holds a user's profile fields, with a constructor that blanks them all and a fromJson factory
 * that fills five of them from JSON text.
 */
package live.clawmachine.prize.game.modle.entity;

import org.json.JSONException;
import org.json.JSONObject;

//用户
public class UserEntitiy {
    public int vip;
    public String id; //用户ID
    public String avatar; //用户头像
    public String nickname; //用户昵称
    public String total_coin; //用户总金币数量
    public String invite_id; //用户邀请码
    public int free_grab;//剩余免费次数
    public UserEntitiy(){
    }

    /**
     * The isReset value is ignored; every string becomes empty and both ints become zero.
     */
    public UserEntitiy(boolean isReset){
        vip = 0;
        id = "";
        avatar = "";
        nickname = "";
        total_coin = "";
        invite_id = "";
        free_grab = 0;
    }

    /**
     * Returns null if the text is not a valid JSON object; missing keys become empty strings
     * through optString, and vip and free_grab stay 0.
     */
    public static UserEntitiy fromJson(String json){

        JSONObject jsonObj = null;
        try{
            jsonObj = new JSONObject(json);
        } catch (JSONException e){
            return null;
        }

        UserEntitiy user = new UserEntitiy();
        user.id = jsonObj.optString("id");
        user.nickname = jsonObj.optString("nickname");
        user.avatar = jsonObj.optString("avatar");
        user.total_coin = jsonObj.optString("total_coin");
        user.invite_id = jsonObj.optString("invite_id");
        return user;
    }
}
