/*
 * Serializes any object to JSON with a new default Gson, so null fields are left out.
 */
package live.clawmachine.prize.game.util;

import com.google.gson.Gson;

public class JsonUtils {

    public static String toJson2(Object object) {
        return new Gson().toJson(object);
    }
}
