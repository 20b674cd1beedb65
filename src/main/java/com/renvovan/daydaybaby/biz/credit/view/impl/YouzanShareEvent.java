/*
 * Bridge share-data event handler that forwards the goods share model to the app's share utility.
 * It passes the title, description, image URL and link in that order, with the activity as
 * context.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

import com.renvovan.daydaybaby.share.ShareUtils;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;

class YouzanShareEvent extends ShareDataEvent {

    final YouzanActivity activity;

    YouzanShareEvent(YouzanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(IBridgeEnv iBridgeEnv, GoodsShareModel goodsShareModel) {
        //分享内容
        ShareUtils.share(activity, goodsShareModel.getTitle(),
                goodsShareModel.getDesc(), goodsShareModel.getImgUrl(), goodsShareModel.getLink());
    }
}
