// Stand-in for the SDP wallet SDK, a payment service that no registry serves. It keeps the
// params and the app's auth callback, opens the wallet home as an Intent for the app's user,
// and, as a billing stand-in, answers every payment unpaid unless a test's own call says paid.
package com.sdpopen.wallet.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

public class SPWalletApi {
    public static final String ACTION_WALLET_HOME = "com.sdpopen.wallet.action.HOME";
    private static final String TAG = "SPWalletApi";
    private static boolean logcat;
    private static boolean paidForTest;
    private static SPWalletParamCloud params;
    private static SPWalletInterface.SPIAppAuthCallback auth;

    public static void setLogcat(boolean on) {
        logcat = on;
    }

    public static void initWallet(Context context, SPWalletParamCloud paramCloud, SPWalletInterface.SPIAppAuthCallback callback) {
        params = paramCloud;
        auth = callback;
        log("initWallet appId " + paramCloud.appId + ", environment " + paramCloud.environment + ", theme " + paramCloud.theme);
    }

    public static void startWalletHomeForResult(Activity activity, int requestCode) {
        String userId = auth.getAppUserId();
        Object realName = auth.getAppExtraProperty("extra_real_name_info");
        log("wallet home for user " + userId + ", real name " + realName);
        activity.startActivityForResult(new Intent(ACTION_WALLET_HOME)
                .putExtra("appId", params.appId)
                .putExtra("userId", userId)
                .putExtra("extra_real_name_info", String.valueOf(realName)), requestCode);
    }

    public static void startPay(Activity activity, String order, boolean showResultPage, SPWalletInterface.SPIGenericResultCallback callback) {
        log("startPay " + order);
        if (paidForTest) {
            callback.onResponse(0, "支付成功", new HashMap<>());
        } else {
            callback.onResponse(-2, "未支付", new HashMap<>());
        }
    }

    /** Only tests call this: it makes the following payments answer paid, or unpaid again. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    private static void log(String message) {
        if (logcat) {
            Log.i(TAG, message);
        }
    }
}
