/*
 * Loads the subscription home screen for a SubscribeView. A requestTime of 0 marks a first load,
 * which merges the banner, channel and selected-article requests into one stream handled by
 * HomeCallback. Any other requestTime fetches only the article page, which goes to
 * ArticlePageCallback.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.subscribe.api.SubscribeHomeApi;
import com.renvovan.daydaybaby.biz.subscribe.domain.ArticlePage;
import com.renvovan.daydaybaby.biz.subscribe.domain.Channel;
import com.renvovan.daydaybaby.biz.subscribe.view.SubscribeView;
import com.renvovan.daydaybaby.common.domain.Banner;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订阅主页
 *
 */
public class SubscribeHomePresenter{
    SubscribeView view;
    private SubscribeHomeApi api;
    Context context;

    public SubscribeHomePresenter(SubscribeView view, Context context) {
        this.view = view;
        this.context=context;
        api = ServiceFactory.create(SubscribeHomeApi.class);
    }
    /**
     * isSubscribe and pageIndex go only into the article request. The banner and channel
     * Observables are built on every call, but Retrofit sends nothing until subscription, so a
     * later page reaches the network only for articles.
     */
    public void loadHomeData(long requestTime, int isSubscribe, int pageIndex){
        Observable banners = api.listTabBanners(new Request.Builder()
                .withParam("tabLocation", "selection")
                .build())
                .flatMap(new BannerMapper(this));

        Observable channel = api.findTopicInfo(new Request.Builder()
                .build())
                .flatMap(new ChannelMapper(this));

        Observable<ArticlePage> articles = api.listSelectionArticles(new Request.Builder()
                .withParam("requestTime", requestTime)
                .withParam("isSubscribe", isSubscribe)
                .withParam("pageIndex", pageIndex)
                .build());

        // For example, loadHomeData(0, 1, 1) issues three requests, and showBanners, showChannels
        // and showArticlePage may run in any order. loadHomeData(t, 1, 2) with a non-zero t
        // refreshes only the articles.
        if (requestTime == 0){
            Observable.merge(banners, channel,articles).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HomeCallback(this));
        }else {
            articles.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ArticlePageCallback(this));
        }

    }
    /**
     * banner 数据
     */
    class BannerList {
        private List<Banner> banners;

        public List<Banner> getData() {
            return banners;
        }

        public void setData(List<Banner> data) {
            this.banners = data;
        }
    }
    /**
     * 频道 数据
     */
    class ChannelList {
        private List<Channel> channels;

        public List<Channel> getData() {
            return channels;
        }

        public void setData(List<Channel> channel) {
            this.channels = channel;
        }
    }

}
