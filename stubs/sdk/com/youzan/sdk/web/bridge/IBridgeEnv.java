// Stand-in for the Youzan SDK (com.youzan.sdk.web.bridge.IBridgeEnv): not the real SDK; the page environment an event comes from.
package com.youzan.sdk.web.bridge;

public interface IBridgeEnv {
}
