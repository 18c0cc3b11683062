/*
 * Lets script code launch the release build of a mini program, opening its payment result page for
 * a given token id. The options are copied and three string fields are read from them. A launch
 * request is then built and sent through the SDK's IWXAPI. The send outcome, or a JSON read
 * failure, is reported as a Common result to the callback when one is given.
 */
package com.app.taopijie;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.feature.uniapp.common.UniModule;

public class KjWeixinPayModule extends UniModule {

    /**
     * 打开小程序
     * {
     * 		tokenid：收银台申请的ID
     * }
     */
    @JSMethod(uiThread = true)
    public void open(JSONObject options, JSCallback callback){
        Log.d("KjWeixinPayModule", "open start:s" + options);
        try {
            JSONObject json = new JSONObject(options);
            // The token id goes straight into the page path, so tokenid abc123 gives
            // pages/payment/result?tokenid=abc123.
            String  tokenId = json.getString("tokenid");
            String  appid = json.getString("appId");
            IWXAPI iWXAPI = WXAPIFactory.createWXAPI(mWXSDKInstance.getContext(), appid, false);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // 小程序原始id
            req.userName = json.getString("userName");
            // 要打开的小程序页面的路径
            req.path = "pages/payment/result?tokenid=" + tokenId;
            // 可选打开 开发版，体验版和正式版
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            // Only this boolean is reported: true yields code 0 with 运行成功, false yields code 1.
            boolean result = iWXAPI.sendReq(req);
            if(result){
                Log.d("KjWeixinPayModule", "open 运行成功");
                JSONObject response = Common.success("运行成功");
                if(callback != null){
                    Log.d("KjWeixinPayModule", "callback:s" + response);
                    callback.invoke(response);
                }
            }else{
                JSONObject response = Common.error(1,"发送请求失败");
                if(callback != null){
                    callback.invoke(response);
                }
            }
        } catch (JSONException e) {
            // A JSONException from reading the options becomes a result carrying the exception
            // message.
            JSONObject response = Common.error(0, e.getMessage());
            if(callback != null){
                callback.invoke(response);
            }
        }
        Log.d("KjWeixinPayModule", "open end");
    }

}
