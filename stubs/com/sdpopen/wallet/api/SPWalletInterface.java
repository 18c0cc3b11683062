// Stand-in for the SDP wallet SDK's callback types, which no registry serves.
package com.sdpopen.wallet.api;

import android.app.Activity;

import java.util.Map;

public interface SPWalletInterface {
    interface SPIAppAuthCallback {
        String getAppUserId();

        String getAppUserToken();

        Object getAppExtraProperty(String key);

        boolean doAppLogin(Activity activity, SPIAppLoginResultNotify callback);
    }

    interface SPIAppLoginResultNotify {
    }

    interface SPIGenericResultCallback {
        void onResponse(int code, String message, Map<String, Object> extendInfo);
    }
}
