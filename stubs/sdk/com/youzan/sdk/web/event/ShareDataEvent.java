// Stand-in for the Youzan SDK (com.youzan.sdk.web.event.ShareDataEvent): not the real SDK; the shop page hands over what to share.
package com.youzan.sdk.web.event;

import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;

public abstract class ShareDataEvent {
    public abstract void call(IBridgeEnv env, GoodsShareModel model);
}
