/*
 * Exposes two wallet entry points to script code: one opens the wallet home, the other starts a
 * payment for an order. Both read the same positional arguments from the array: callback id, app
 * id, user id, token, real-name info and environment. Both pass these to initSdpSdk before calling
 * SPWalletApi. The payment call reports back later, through the stored callback id, once the
 * wallet responds.
 */
package com.app.taopijie;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.sdpopen.wallet.api.SPWalletApi;
import com.sdpopen.wallet.api.SPWalletInterface;
import com.sdpopen.wallet.api.SPWalletParamCloud;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToBoModule extends StandardFeature {

    /**
     *  到系统的钱包
     *  PluginToWalletFunction
     * {
     * 		"appid"：appid,
     * 		"uhid": uhid,
     * 		"token": token,
     * 		"realNaName":realNaName,
     *
     * }
     */
    public void PluginToWalletFunction(IWebview pWebview, JSONArray array) throws JSONException{
        // 只记录回调ID，参数中含有用户令牌
        Log.e("ToBoModule", "PluginToWalletFunction : "+array.optString(0));
        String callbackId = array.optString(0);
        String appid=array.optString(1);
        String uhid=array.optString(2);
        String token=array.optString(3);
        String realNameInfo=array.optString(4);
        // Unlike the optString reads above, which give an empty string for a missing index, getInt
        // throws JSONException when index 5 is absent or not numeric, and the exception propagates
        // to the caller.
        int environment= array.getInt(5);
        initSdpSdk(pWebview.getActivity(),appid,uhid,token,realNameInfo,environment);
        SPWalletApi.startWalletHomeForResult(pWebview.getActivity(),0);
        // This runs as soon as the launch call returns and echoes the input array as its payload,
        // so it reports only that the wallet was opened.
        JSUtil.execCallback(pWebview, callbackId, array, JSUtil.OK, false);

    }


    /**
     * 充值或提现
     * {
     * 		"appid"：appid,
     * 		"uhid": uhid,
     * 		"token": token,
     * 		"realNaName":realNaName,
     * 	    "orderinfo":orderinfo,
     * }
     * */
    public void PluginToPayFunction(final IWebview webView, JSONArray array) throws JSONException {
        // 只记录回调ID，参数中含有用户令牌
        Log.e("ToBoModule", "PluginToPayFunction : "+array.optString(0));
        final String callbackId = array.optString(0);

        String appid = array.optString(1);
        String uhid = array.optString(2);
        String token = array.optString(3);
        String realNameInfo = array.optString(4);
        int environment= array.getInt(5);
        //订单
        String escapedOrderInfo = array.optString(6);
        initSdpSdk(webView.getActivity(),appid,uhid,token,realNameInfo,environment);

        // The order arrives JavaScript-escaped; unescaping turns {\"a\":1} into {"a":1} so it can
        // be parsed as JSON.
        String orderInfo= StringEscapeUtils.unescapeJavaScript(escapedOrderInfo);
        Log.e("ToBoModule", "orderInfo :" + orderInfo);
        // Invalid JSON throws here, after the wallet has already been initialised.
        JSONObject jsonObject = new JSONObject(orderInfo);
        jsonObject.put("isNeedSDPWalletResultPage",true);

        SPWalletApi.startPay(webView.getActivity(), jsonObject.toString(), true, new SPWalletInterface.SPIGenericResultCallback() {
            @Override
            public void onResponse(int code, String message, Map<String, Object> extendInfo) {
                // Code 0 sends "0" and any other code sends "1", both with JSUtil.OK, so script
                // code tells outcomes apart by the payload; the wallet message is toasted either
                // way.
                if (code == 0) {
                    //支付成功
                    Toast.makeText(webView.getActivity(), message, Toast.LENGTH_LONG).show();
                    JSUtil.execCallback(webView, callbackId, "0", JSUtil.OK, false);
                    Log.e("ToBoModule", "orderInfo : " + "11111111111111111111111111");
                } else {
                    //其他结果
                    Toast.makeText(webView.getActivity(), message, Toast.LENGTH_LONG).show();
                    JSUtil.execCallback(webView, callbackId, "1", JSUtil.OK, false);
                    Log.e("ToBoModule", "orderInfo : " + "2222222222222222222");
                }
            }
        });

    }

    /**
     * Turns on wallet logging, sets the app id, environment and a fixed blue theme, and registers
     * callbacks that hand the wallet the captured user id, token and real-name info.
     */
    private void initSdpSdk(Context context,String appid, String uhid,String userToken,String realInfo,int environment) {
        SPWalletApi.setLogcat(true);
        SPWalletParamCloud paramCloud = new SPWalletParamCloud();
        paramCloud.appId = appid;
        paramCloud.environment = environment;
        paramCloud.theme = "blue";
        SPWalletApi.initWallet(context, paramCloud, new SPWalletInterface.SPIAppAuthCallback() {
            @Override
            public String getAppUserId() {
                return uhid;
            }

            @Override
            public String getAppUserToken() {
                return userToken;
            }

            @Override
            public Object getAppExtraProperty(String key) {
                if ("extra_real_name_info".equals(key)) {
                    return realInfo;
                }

                // Any other key gets an empty string, not null.
                return "";
            }

            @Override
            public boolean doAppLogin(Activity activity, SPWalletInterface.SPIAppLoginResultNotify callback) {
                // Login is answered true without showing a screen or calling the notify callback.
                return true;
            }
        });

    }


}
