/*
 * Presenter for the live screens that sends each user action as a request through LiveApi. The
 * network call is subscribed on the IO scheduler, and results arrive on the Android main thread in
 * a per-request callback class. Each callback reads the presenter's context and view fields, so
 * those fields are package-visible. Each constructor binds either the comments view or the detail
 * view, never both. Only methods for the bound view may be called: loadComments on a detail-bound
 * presenter, for example, would use a null commentsView.
 */
package com.renvovan.daydaybaby.biz.discover.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.discover.api.LiveApi;
import com.renvovan.daydaybaby.biz.discover.view.LiveCommentsView;
import com.renvovan.daydaybaby.biz.discover.view.LiveDetailView;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LivePresenter {

    Context context;
    LiveDetailView detailView;
    LiveCommentsView commentsView;
    private LiveApi api;

    public LivePresenter(Context context, LiveCommentsView detailView) {
        this.context = context;
        this.commentsView = detailView;
        api = ServiceFactory.create(LiveApi.class);
    }

    public LivePresenter(Context context, LiveDetailView view) {
        this.context = context;
        this.detailView = view;
        api = ServiceFactory.create(LiveApi.class);
    }

    /**
     * need only decides whether the wait dialog is shown; the callback dismisses the dialog on
     * both success and failure either way.
     */
    public void loadComments(long liveId, long queryTime, boolean need) {
        if (need) {
            commentsView.showWaitDialog();
        }
        api.fetchLiveComments(new Request.Builder().withParam("liveId", liveId).withParam("queryTime", queryTime)
                .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LiveCommentsCallback(this));
    }

    public void loadLiveDetail(long liveId) {
        detailView.showWaitDialog();
        api.fetchLiveDetail(new Request.Builder().withParam("liveId", liveId).build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new LiveDetailCallback(this));
    }

    public void praiseLive(long liveId) {
        detailView.showWaitDialog();
        api.praiseLive(new Request.Builder().withParam("liveId", liveId).build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PraiseCallback(this));
    }

    public void cancelPraiseLive(long liveId) {
        detailView.showWaitDialog();
        api.cancelPraiseLive(new Request.Builder().withParam("liveId", liveId).build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CancelPraiseCallback(this));
    }

    /**
     * liveId also goes to the callback, because the success event needs it and the response lacks
     * it.
     */
    public void collectLive(long liveId) {
        detailView.showWaitDialog();
        api.collectLive(new Request.Builder().withParam("liveId", liveId).build()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CollectCallback(this, liveId));
    }

    public void cancelCollectLive(long liveId) {
        detailView.showWaitDialog();
        api.cancelCollectLive(new Request.Builder().withParam("liveId", liveId).build()).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CancelCollectCallback(this, liveId));
    }

    /**
     * No wait dialog is shown, and the callback ignores both outcomes, so this call has no visible
     * effect.
     */
    public void playLive(long liveId) {
        api.playLive(new Request.Builder().withParam("liveId", liveId).build()).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PlayCallback(this));
    }
}
