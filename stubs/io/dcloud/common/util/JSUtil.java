// Stand-in for the uni-app runtime's bridge back to the page: it writes each callback to the
// Android log under the tag "JSUtil" instead of running it in a page.
package io.dcloud.common.util;

import android.util.Log;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;

public class JSUtil {
    public static final int OK = 1;

    public static void execCallback(IWebview webview, String callbackId, JSONArray message, int status, boolean keepCallback) {
        execCallback(webview, callbackId, message.toString(), status, keepCallback);
    }

    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
        Log.i("JSUtil", "callback " + callbackId + " status " + status + ": " + message);
    }
}
