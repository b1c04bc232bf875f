package live.clawmachine.prize.game.modle.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.modle.entity.CustomMenu;
import live.clawmachine.prize.game.modle.entity.UserEntitiy;
import live.clawmachine.prize.game.modle.http.GameApi;

/**
 * The signed-in user: the app token, the user's data (kept across launches) and the per-user
 * pages and texts the server sends. Listeners hear of every new user data, and of a logout as
 * null.
 */
public class UserManager {
    private static final String KEY_USER = "user";
    private static final String KEY_HOME_CATEGORY = "home_category";
    private static final String KEY_PAY_ADDRESS = "pay_address";
    private static final String KEY_CUSTOM_MENU = "custom_menu";
    private static final String KEY_SHOW_DESCRIBE = "show_describe";
    private static final String KEY_SHOW_SUCCESS = "show_success";
    private static final String KEY_SHOW_IMAGES = "show_images";

    private static UserManager instance;
    private AppContext app;
    private UserEntitiy user;
    private final List<UserListener> listeners = new ArrayList<>();

    public interface UserListener {
        void onUserChanged(UserEntitiy user);
    }

    /**
     * One per application object, like AppPreferences.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null || instance.app != AppContext.getInstance()) {
            instance = new UserManager();
            instance.app = AppContext.getInstance();
            instance.user = parseUser(AppPreferences.getInstance().getString(KEY_USER));
        }
        return instance;
    }

    /**
     * Null when signed out. Signed in before appv1/user/info has answered, it is an emptied user
     * (UserEntitiy(true)), so that screens opened right after a login find one.
     */
    public UserEntitiy getUser() {
        if (user == null && isLoggedIn()) {
            user = new UserEntitiy(true);
        }
        return user;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getAppToken());
    }

    public String getAppToken() {
        return AppPreferences.getInstance().getAppToken();
    }

    public void setAppToken(String token) {
        AppPreferences.getInstance().setAppToken(token);
    }

    /**
     * Asks the server again for the user (appv1/user/info) and for the user's pages and menu
     * (appv2/user/get-url); the answers arrive later through updateUser and the setters.
     */
    public void refreshUserData() {
        GameApi.fetchUserInfo();
        GameApi.fetchUserPay();
    }

    /**
     * Stores the user JSON and tells the listeners; text that is no user object changes nothing.
     */
    public void updateUser(String json) {
        UserEntitiy parsed = parseUser(json);
        if (parsed == null) {
            return;
        }
        user = parsed;
        AppPreferences.getInstance().setString(KEY_USER, json);
        notifyListeners();
    }

    public void logout() {
        user = null;
        AppPreferences.getInstance().setString(KEY_USER, "");
        AppPreferences.getInstance().clearAppToken();
        // The player's socket and the room entry it replays on a reconnect end with the sign-out.
        WSManager.getInstance().disconnect();
        WSManager.lastSentMessage = null;
        notifyListeners();
    }

    public void addListener(UserListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UserListener listener) {
        listeners.remove(listener);
    }

    public void setHomeCategory(String json) {
        AppPreferences.getInstance().setString(KEY_HOME_CATEGORY, json);
    }

    public void setPayAddress(String url) {
        AppPreferences.getInstance().setString(KEY_PAY_ADDRESS, url);
    }

    /**
     * The recharge page the server gave, else the server's pay-tab page.
     */
    public String getPayAddressOrDefault() {
        String url = AppPreferences.getInstance().getString(KEY_PAY_ADDRESS);
        return TextUtils.isEmpty(url) ? GameApi.payTabUrl : url;
    }

    public void setCustomMenuAddress(String json) {
        AppPreferences.getInstance().setString(KEY_CUSTOM_MENU, json);
    }

    /**
     * The server's mine-tab menu; null when none was sent.
     */
    public List<CustomMenu> getCustomMenus() {
        String json = AppPreferences.getInstance().getString(KEY_CUSTOM_MENU);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<List<CustomMenu>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public void setAddress(String showDescribe) {
        AppPreferences.getInstance().setString(KEY_SHOW_DESCRIBE, showDescribe);
    }

    public void setAppTextSuccess(String showSuccess) {
        AppPreferences.getInstance().setString(KEY_SHOW_SUCCESS, showSuccess);
    }

    public void setShowPhoto(String showImages) {
        AppPreferences.getInstance().setString(KEY_SHOW_IMAGES, showImages);
    }

    /**
     * The city list lives in AppPreferences; "" drops it so it is fetched again.
     */
    public void setCityJson(String json) {
        AppPreferences.getInstance().setCityJson(json);
    }

    private void notifyListeners() {
        for (UserListener listener : new ArrayList<>(listeners)) {
            listener.onUserChanged(user);
        }
    }

    private static UserEntitiy parseUser(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserEntitiy.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
