/*
 * Checks that SignUtil adds the signing fields to request parameters, and that a log-in request
 * sent through okhttp-utils reaches the stub backend and gets its answer. setUp starts the stub,
 * reset to its seed data, before each test. The second test posts with a wrong password and waits,
 * idling the main looper through Backend.waitFor, until its callback has stored the answer.
 */
package com.gardarix;

import com.gardarix.app.wxapi.MD5;
import com.gardarix.base.DemoApplication;
import com.gardarix.utils.Address;
import com.gardarix.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignAndBackendTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void signCarriesTokenCompanyAndATimestampSignature() {
        DemoApplication.getInstance().iSharedPreferences.putString("token", "t1");
        // addSign fills the map it is given; the token comes from the preferences just set, so
        // "t1" comes back.
        Map<String, String> map = SignUtil.getInstance().addSign(new HashMap<String, String>());
        assertEquals("t1", map.get("token"));
        assertEquals("1", map.get("companyId"));
        // The sign is the MD5 of the timestamp, SignUtil.sign and "ANDROID" joined in that order,
        // so it must use the timestamp that the same addSign call put in the map.
        assertEquals(MD5.getMD5(map.get("timestamp") + SignUtil.sign + "ANDROID"), map.get("sign"));
        // The log-in variant leaves companyId out, which is why the next test puts it in by hand.
        assertFalse(SignUtil.getInstance().addLoginSign(new HashMap<String, String>()).containsKey("companyId"));
    }

    @Test
    public void logInRequestReachesTheStubAndIsChecked() throws Exception {
        // A one-element array lets the anonymous callback hand back its result; null means no
        // answer or error has arrived yet.
        final String[] answer = new String[1];
        Map<String, String> map = SignUtil.getInstance().addLoginSign(new HashMap<String, String>());
        map.put("account", "zhangsan");
        map.put("companyId", "1");
        // The password is sent as an MD5 hash, here of a wrong one, so the stub answers with
        // failure and its message.
        map.put("userPassword", MD5.getMD5("wrong"));
        OkHttpUtils.post().params(map).url(Address.LOGOIN).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                answer[0] = "error " + e;
            }

            @Override
            public void onResponse(String response, int id) {
                answer[0] = response;
            }
        });
        // Keeps idling the main looper until the callback has set a string, or fails after ten
        // seconds.
        Backend.waitFor(() -> answer[0] != null);
        JSONObject json = new JSONObject(answer[0]);
        assertFalse(json.getBoolean("success"));
        assertEquals("密码错误", json.getString("message"));
        // Shows the request went to the local stub and not to a real server.
        assertTrue(Address.LOGOIN.startsWith("http://127.0.0.1:"));
    }
}
