// Plain stand-in for the IM kit's login (vip.beeke.imlib.uikit.utils.PojoLoginManager): no IM
// service is reached, so a login reports failure; logout forgets the user.
package vip.beeke.imlib.uikit.utils;

public class PojoLoginManager {

    public interface LoginCallback {
        void onSuccess(String usersig);

        void onFail(String module, int errCode, String errMsg);
    }

    private static final PojoLoginManager INSTANCE = new PojoLoginManager();
    private String lastUserId;

    public static PojoLoginManager getInstance() {
        return INSTANCE;
    }

    public void imLogin(String userId, String userSig, LoginCallback callback) {
        lastUserId = userId;
        if (callback != null) callback.onFail("imsdk", -1, "IM service not available");
    }

    public void imLogout() {
        lastUserId = null;
    }

    /** The user id of the last login attempt, null after logout. */
    public String getLastUserId() {
        return lastUserId;
    }
}
