/*
 * Drives `BaseModel` through a small subclass that records every `success` and `failed` callback,
 * against the local recording API server. It checks the path, tokens, keyed JSON fields and sign
 * of what was sent, and how a failure reply and a dead server reach `failed`. The last test covers
 * `BApplication`'s login token store and the copy `SPUtil` keeps. The `api.server` system property
 * and the shared `server` are state the tests share.
 */
package com.brinelia.mth.start;

import android.os.Bundle;

import com.brinelia.mth.AppTestBase;
import com.brinelia.mth.activity.login.bean.LoginToken;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.AppToken;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.MD5Util;
import com.brinelia.mth.utils.SPUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** BaseModel's request and reply handling, SignUtil's signing and BApplication's token store. */
public class RequestRulesTest extends AppTestBase {

    /**
     * Only this URL's path reaches the server. With an empty service, the second test finds the
     * request under the path's last segment.
     */
    private static final String URL = "https://app.vendor.example/openapi/goods";

    /** Records what BaseModel hands to its subclass. */
    private static class Model extends BaseModel {
        /**
         * Each callback adds one array: kind, `what`, then either the data or the error code and
         * message, and the bundle last.
         */
        final List<Object[]> results = new ArrayList<>();

        Model() {
            super(RuntimeEnvironment.getApplication());
        }

        /**
         * Each map goes to the request field named by the key at the same index. Key "#" sends a
         * map's entries as top-level fields, and null keys send only the service and sign.
         */
        void send(boolean login, String service, String[] keys, Bundle bundle, HashMap<String, String>... maps) {
            // `what` is 7 in both cases. Without a bundle, the int-only callback is used, yet
            // `failed` still gets a non-null Bundle, as the third test shows.
            BaseModelCallback cb = bundle == null ? new BaseModelCallback(7) : new BaseModelCallback(7, bundle);
            if (login) {
                getRequest(URL, service, cb, keys, maps);
            } else {
                getRequestUnLogin(URL, service, cb, keys, maps);
            }
        }

        HashMap<String, String> pages(int page, int size) {
            // Page 2 of size 10 gives `page_no` "2" and `page_size` "10" as strings.
            return getPagesMap(page, size);
        }

        @Override
        protected void success(int what, String data, Bundle bundle) {
            results.add(new Object[]{"success", what, data, bundle});
        }

        @Override
        protected void failed(int what, String errorCode, String errMsg, Bundle bundle) {
            results.add(new Object[]{"failed", what, errorCode, errMsg, bundle});
        }

        Object[] await() {
            // The result of `idleUntil` is ignored, so a reply that never comes within 5000 ms
            // shows up as an `IndexOutOfBoundsException` on `get(0)`.
            idleUntil(() -> !results.isEmpty(), 5000);
            return results.get(0);
        }
    }

    private static HashMap<String, String> map(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The sign the server would expect: sorted k=v joined by &, then the security code, MD5. */
    private static String expectedSign(Map<String, String> sent, String code) {
        // A `TreeMap` sorts the keys ascending, and `sign` is dropped because it cannot be part of
        // its own input.
        TreeMap<String, String> sorted = new TreeMap<>(sent);
        sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        // The code is appended with no separator before hashing. For example, {b=2, a=1} with code
        // "c" hashes "a=1&b=2c".
        return MD5Util.MD5Encode(sb.append(code).toString(), "UTF-8");
    }

    @Test
    public void loggedInRequestSendsKeyedJsonSignedWithUserToken() throws Exception {
        // The assertions below expect `login()` to leave user token "test-token", member "M1001"
        // and security code "test-code".
        login();
        server.setAnswer("svc.list", "{\"rsp_code\":\"succ\",\"data\":{\"list\":[{\"id\":\"1\"}]}}");
        Model model = new Model();
        Bundle bundle = new Bundle();
        model.send(true, "svc.list", new String[]{"params", "page"}, bundle, map("member_id", "M1001"), model.pages(2, 10));
        Object[] r = model.await();

        ApiServer.RecordedRequest req = server.lastRequest("svc.list");
        assertEquals("/openapi/goods", req.path);
        // A logged-in request carries `user_token` and no `app_token`.
        assertEquals("test-token", req.param("user_token"));
        assertNull(req.param("app_token"));
        assertEquals("M1001", new JSONObject(req.param("params")).getString("member_id"));
        JSONObject page = new JSONObject(req.param("page"));
        assertEquals("2", page.getString("page_no"));
        assertEquals("10", page.getString("page_size"));
        // The sign is recomputed over every field the server received, so any extra or changed
        // field would break the match.
        assertEquals(expectedSign(req.params, "test-code"), req.param("sign"));

        assertEquals("success", r[0]);
        assertEquals(7, r[1]);
        // The data handed to `success` is the reply's `data` member as raw JSON text, without
        // `rsp_code`.
        assertEquals("{\"list\":[{\"id\":\"1\"}]}", r[2]);
        // The caller's own Bundle instance comes back, not a copy.
        assertSame(bundle, r[3]);
    }

    @Test
    public void unLoginRequestSendsFlatParamsSignedWithAppToken() {
        AppToken app = new AppToken();
        app.setApp_token("app-tok");
        app.setSecurity_code("app-code");
        // Setting the app token directly makes the unlogged request use "app-tok" and sign with
        // "app-code".
        BApplication.getInstance().setAppToken(app);
        Model model = new Model();
        // An empty service with key "#" sends `mobile` and `type` as top-level fields and leaves
        // `service` out.
        model.send(false, "", new String[]{"#"}, null, map("mobile", "13800000000", "type", "1"));
        model.await();

        ApiServer.RecordedRequest req = server.lastRequest("goods");
        assertNull(req.param("service"));
        assertEquals("13800000000", req.param("mobile"));
        assertEquals("1", req.param("type"));
        assertEquals("app-tok", req.param("app_token"));
        assertNull(req.param("user_token"));
        assertEquals(expectedSign(req.params, "app-code"), req.param("sign"));
    }

    @Test
    public void failedReplyAndNetworkErrorReachFailedWithTheirCodes() {
        server.setAnswer("svc.fail", "{\"rsp_code\":\"fail\",\"error_code\":\"user_not_exist\",\"error_msg\":\"用户不存在\"}");
        Model model = new Model();
        // Null keys with an empty map leave exactly `service` and `sign`, which the count below
        // checks.
        model.send(false, "svc.fail", null, null, new HashMap<String, String>());
        Object[] r = model.await();
        assertEquals("failed", r[0]);
        assertEquals("user_not_exist", r[2]);
        assertEquals("用户不存在", r[3]);
        // the (int) callback gives the subclass a Bundle to read
        assertNotNull(r[4]);
        // keys == null sends the service and the sign only
        assertEquals(2, server.lastRequest("svc.fail").params.size());

        String origin = System.getProperty("api.server");
        // Nothing listens on port 1, so the request fails at the network level. The `finally`
        // restores the address so later tests reach the server again.
        System.setProperty("api.server", "http://127.0.0.1:1");
        try {
            Model down = new Model();
            down.send(false, "svc.fail", null, null, new HashMap<String, String>());
            r = down.await();
        } finally {
            System.setProperty("api.server", origin);
        }
        assertEquals("failed", r[0]);
        // A network failure gives an empty error code and a fixed message.
        assertEquals("", r[2]);
        assertEquals("网络异常，请稍后重试", r[3]);
    }

    @Test
    public void loginTokenStoreKeepsClearsAndNeverReturnsNull() {
        BApplication app = BApplication.getInstance();
        // Before any login the token object already exists, yet `isLogin` is false.
        assertNotNull(app.getLoginToken());
        assertFalse(app.isLogin());

        LoginToken token = login();
        assertTrue(app.isLogin());
        // The login is also written to `SPUtil` under "USER_TOKEN_SHARED_KEY", used here both as
        // file and key.
        LoginToken saved = (LoginToken) SPUtil.readObject("USER_TOKEN_SHARED_KEY", "USER_TOKEN_SHARED_KEY");
        assertEquals("test-token", saved.getUser_token());
        assertEquals("M1001", saved.getMember_id());

        // clearing keeps the object other holders have, emptied, and stores it emptied
        app.clearAllLoginInfo();
        // Clearing empties the same token instance rather than replacing it, so references taken
        // earlier see the logout.
        assertSame(token, app.getLoginToken());
        assertEquals("", token.getUser_token());
        assertFalse(app.isLogin());
        assertEquals("", ((LoginToken) SPUtil.readObject("USER_TOKEN_SHARED_KEY", "USER_TOKEN_SHARED_KEY")).getUser_token());
    }
}
