package com.app.taopijie;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.WXSDKInstance;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The example host: it does the uni-app runtime's part and no more. On an Activity it calls the
 * module method that -Dcall names with the -Dargs JSON, then prints the Android log and the last toast.
 * mvn -q test -Dtest=Example -Dcall=METHOD -Dargs='JSON'
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        String call = System.getProperty("call");
        String args = System.getProperty("args");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        if ("open".equals(call)) {
            KjWeixinPayModule module = new KjWeixinPayModule();
            module.mWXSDKInstance = new WXSDKInstance(activity);
            module.open(JSON.parseObject(args), data -> System.out.println("callback: " + data));
        } else {
            IWebview webview = () -> activity;
            ToBoModule.class.getMethod(call, IWebview.class, JSONArray.class)
                    .invoke(new ToBoModule(), webview, new JSONArray(args));
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("log " + item.tag + ": " + item.msg);
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
