/*
 * Drives KjWeixinPayModule.open under Robolectric the way a page would, and checks two outcomes.
 * With a provider registered at the WeChat SDK authority, it checks the query arguments the module
 * sends and a success callback. Without that provider, it checks a single failure callback.
 */
package com.app.taopijie;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KjWeixinPayModuleTest {
    /** Stands where the WeChat app's provider is, and keeps what the SDK asks of it. */
    public static class WeChatProvider extends ContentProvider {
        /**
         * Static so the test can read it after Robolectric builds the provider; it holds only the
         * latest query's selection arguments, and nothing here clears it.
         */
        static String[] asked;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            asked = args;
            return null;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Callback payloads land here in order; JUnit builds a fresh test object for each test, so
     * index 0 is that test's first answer.
     */
    private final List<JSONObject> results = new ArrayList<>();

    private void open(String json) {
        KjWeixinPayModule module = new KjWeixinPayModule();
        module.mWXSDKInstance = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        // Each payload is cast to a fastjson JSONObject, so a payload of any other type fails the
        // test with a ClassCastException.
        module.open(JSON.parseObject(json), data -> results.add((JSONObject) data));
    }

    @Test
    public void openAsksWeChatForTheCashierPageAndCallsBackSuccess() {
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        open("{\"tokenid\":\"T100\",\"appId\":\"wx01\",\"userName\":\"gh_01\"}");
        // Only the first three arguments are checked: appId wx01, userName gh_01, and the path
        // that carries tokenid T100 as a query parameter.
        assertEquals(Arrays.asList("wx01", "gh_01", "pages/payment/result?tokenid=T100"),
                Arrays.asList(WeChatProvider.asked).subList(0, 3));
        assertEquals(0, results.get(0).getIntValue("code"));
        assertEquals("运行成功", results.get(0).getString("message"));
    }

    @Test
    public void openWithoutUserNameCallsBackThatTheRequestFailed() {
        // No provider is registered here and userName is absent, yet the module still answers
        // exactly once, with code 1.
        open("{\"tokenid\":\"T100\",\"appId\":\"wx01\"}");
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getIntValue("code"));
        assertEquals("发送请求失败", results.get(0).getString("message"));
    }
}
