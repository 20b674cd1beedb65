/*
 * Serves as a flatMap step in SubscribeHomePresenter.loadHomeData. It wraps the raw banner list in
 * BannerList so that HomeCallback can pick out banner results by type in the merged stream.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import com.renvovan.daydaybaby.common.domain.Banner;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class BannerMapper implements Func1 {
    final SubscribeHomePresenter presenter;

    BannerMapper(SubscribeHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object rawData) {
        return toBannerList((List<Banner>) rawData);
    }

    public Observable<SubscribeHomePresenter.BannerList> toBannerList(List<Banner> data) {
        // BannerList is a non-static inner class, so it can only be created through a presenter
        // instance, which is why the mapper keeps one.
        SubscribeHomePresenter.BannerList result = presenter.new BannerList();
        result.setData(data);
        return Observable.just(result);
    }
}
