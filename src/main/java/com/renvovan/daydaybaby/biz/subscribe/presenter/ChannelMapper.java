/*
 * Serves as a flatMap step in SubscribeHomePresenter.loadHomeData. It wraps the raw channel list
 * in ChannelList, an inner class created through the held presenter, so that HomeCallback can pick
 * out channel results by type in the merged stream.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import com.renvovan.daydaybaby.biz.subscribe.domain.Channel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class ChannelMapper implements Func1 {
    final SubscribeHomePresenter presenter;

    ChannelMapper(SubscribeHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object rawData) {
        return toChannelList((List<Channel>) rawData);
    }

    public Observable<SubscribeHomePresenter.ChannelList> toChannelList(List<Channel> data) {
        SubscribeHomePresenter.ChannelList result = presenter.new ChannelList();
        result.setData(data);
        return Observable.just(result);
    }
}
