/*
 * Loads the topic section list for TopicListView. It opens a wait dialog, posts an empty Request
 * on the io scheduler, and hands the reply on the main thread to TopicListCallback, which closes
 * the dialog.
 */
package com.renvovan.daydaybaby.biz.main.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.main.api.TopicApi;
import com.renvovan.daydaybaby.biz.main.view.TopicListView;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicListPresenter {

  Context context;
  TopicListView view;

  private TopicApi api;

  public TopicListPresenter(Context context, TopicListView view) {
    this.context = context;
    this.view = view;
    api = ServiceFactory.create(TopicApi.class);
  }

  public void loadTopicList() {
    // The dialog is shown before subscribing because the callback dismisses it on either outcome.
    view.showWaitDialog();//显示等待对话框
    api.listTopicSectionInfo(new Request.Builder().build())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new TopicListCallback(this));
  }

}
