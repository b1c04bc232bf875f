/*
 * Pairs an updated user record with an appServerApi string, each stored and returned unchanged
 * through plain getters and setters; both are null until set.
 */
package live.clawmachine.prize.game.modle.entity;

public class UpdateUserEntity {
    private UserEntitiy userArr;
    private String appServerApi;

    public String getAppServerApi() {
        return appServerApi;
    }

    public UserEntitiy getUserArr() {
        return userArr;
    }

    public void setAppServerApi(String appServerApi) {
        this.appServerApi = appServerApi;
    }

    public void setUserArr(UserEntitiy userArr) {
        this.userArr = userArr;
    }
}
