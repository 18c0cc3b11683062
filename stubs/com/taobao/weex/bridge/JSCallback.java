// Stand-in for the uni-app runtime's callback that carries a module's result back to the page.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
