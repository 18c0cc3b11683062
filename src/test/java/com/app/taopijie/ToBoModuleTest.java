package com.app.taopijie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sdpopen.wallet.api.SPWalletApi;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToBoModuleTest {
    /**
     * Left unclosed so each test completes it: ARGS + "]" gives six entries (callback id, app id,
     * user id, token, real-name JSON, the number 1), and ARGS + ORDER gives seven.
     */
    private static final String ARGS = "[\"cb1\",\"app01\",\"u1001\",\"tk\",\"{\\\"name\\\":\\\"张三\\\"}\",1";
    /** The order as the page sends it: JavaScript-escaped JSON. */
    private static final String ORDER = ",\"{\\\\\\\"orderNo\\\\\\\":\\\\\\\"A1\\\\\\\"}\"]";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final IWebview webview = () -> activity;

    @After
    public void unpaid() {
        // Without this reset, a test that sets paid would make later tests in the same run see
        // paid answers.
        SPWalletApi.setPaidForTest(false);
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        // Takes the newest entry; with none for the tag, get(-1) throws and fails the test.
        return items.get(items.size() - 1).msg;
    }

    @Test
    public void walletFunctionOpensTheWalletForThePageUserAndEchoesTheArguments() throws JSONException {
        JSONArray array = new JSONArray(ARGS + "]");
        new ToBoModule().PluginToWalletFunction(webview, array);
        Intent home = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("u1001", home.getStringExtra("userId"));
        assertEquals("{\"name\":\"张三\"}", home.getStringExtra("extra_real_name_info"));
        assertEquals("callback cb1 status " + JSUtil.OK + ": " + array, lastLog("JSUtil"));
    }

    @Test
    public void payHandsTheWalletTheUnescapedOrderAndReportsItsUnpaidAnswer() throws JSONException {
        new ToBoModule().PluginToPayFunction(webview, new JSONArray(ARGS + ORDER));
        String startPay = lastLog("SPWalletApi");
        // The log line is "startPay " plus the order, so parsing from the first brace recovers the
        // order; it must read orderNo A1, meaning the escaped page string was unescaped first.
        JSONObject order = new JSONObject(startPay.substring(startPay.indexOf('{')));
        assertEquals("A1", order.getString("orderNo"));
        assertTrue(order.getBoolean("isNeedSDPWalletResultPage"));
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        // The stub's unpaid code -2 reaches the page as 1, while the paid test shows code 0
        // arriving as 0.
        assertEquals("callback cb1 status " + JSUtil.OK + ": 1", lastLog("JSUtil"));
    }

    @Test
    public void payReportsAPaidAnswerAsZero() throws JSONException {
        SPWalletApi.setPaidForTest(true);
        new ToBoModule().PluginToPayFunction(webview, new JSONArray(ARGS + ORDER));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("callback cb1 status " + JSUtil.OK + ": 0", lastLog("JSUtil"));
    }

    @Test
    public void payThrowsOnAMalformedOrderOrAMissingEnvironment() {
        assertThrows(JSONException.class,
                () -> new ToBoModule().PluginToPayFunction(webview, new JSONArray(ARGS + ",\"{orderNo\"]")));
        // Only five entries, the fifth empty, so there is no order or number entry at all.
        assertThrows(JSONException.class,
                () -> new ToBoModule().PluginToPayFunction(webview, new JSONArray("[\"cb1\",\"app01\",\"u1001\",\"tk\",\"\"]")));
        // Neither failing call reached the page: nothing was logged under JSUtil.
        assertTrue(ShadowLog.getLogsForTag("JSUtil").isEmpty());
    }
}
