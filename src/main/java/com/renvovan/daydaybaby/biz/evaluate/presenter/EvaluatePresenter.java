/*
 * Sends the user's score and feedback text to the evaluation endpoint and routes the result back
 * to the view. submitEvaluation shows the wait dialog, builds the request, runs the call on the IO
 * scheduler and delivers it on the main thread to an EvaluateSubscriber. That subscriber reads
 * this presenter's package-visible view and context fields.
 */
package com.renvovan.daydaybaby.biz.evaluate.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.evaluate.api.EvaluateApi;
import com.renvovan.daydaybaby.biz.evaluate.view.EvaluateView;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluatePresenter {

    /**
     * Package-visible so EvaluateSubscriber can reach the context and view when the call finishes.
     */
    Context context;
    EvaluateView view;

    public EvaluatePresenter(Context context, EvaluateView view) {
        this.context = context;
        this.view = view;
    }


    public void submitEvaluation(int score, String content) {
        view.showWaitDialog();
        ServiceFactory.create(EvaluateApi.class)
                .submitEvaluation(new Request.Builder()
                        .withParam("score", score)
                        .withParam("content", content)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EvaluateSubscriber(this));
    }
}
