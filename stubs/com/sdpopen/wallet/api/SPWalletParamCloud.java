// Stand-in for the SDP wallet SDK's setup parameters, which no registry serves.
package com.sdpopen.wallet.api;

public class SPWalletParamCloud {
    public String appId;
    public int environment;
    public String theme;
}
