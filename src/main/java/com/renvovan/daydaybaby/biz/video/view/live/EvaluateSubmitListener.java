/*
 * Checks the star rating, then sends the evaluation with huhuRecordId, infantcareUserId, the
 * whole-star score, the trimmed text and callSeconds, all read from LiveEvaluateActivity, and
 * closes the screen on success.
 */
package com.renvovan.daydaybaby.biz.video.view.live;

import android.view.View;
import android.widget.Toast;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.video.api.LiveCallApi;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;
import com.renvovan.daydaybaby.common.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提交: sends the stars and the text of the evaluation of the call; closes the screen once saved.
 */
class EvaluateSubmitListener implements View.OnClickListener {
    final LiveEvaluateActivity activity;

    EvaluateSubmitListener(LiveEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stars are rounded to a whole score: 3.5 becomes 4 and 0.4 becomes 0, and a score of 0 is
        // refused here even if the button was enabled.
        int score = Math.round(activity.ratingBar.getRating());
        if (score <= 0) {
            ToastUtils.show(activity, "请先评分", Toast.LENGTH_SHORT);
            return;
        }
        // Disabled before sending so that a second tap cannot submit twice; only a failure turns
        // it back on.
        activity.submit.setEnabled(false);
        // The text is trimmed, so an entry of only blanks is sent as empty content.
        Request request = new Request.Builder()
                .withParam("huhuRecordId", activity.huhuRecordId)
                .withParam("infantcareUserId", activity.infantcareUserId)
                .withParam("score", score)
                .withParam("content", activity.edit.getText().toString().trim())
                .withParam("time", activity.callSeconds)
                .build();
        ServiceFactory.create(LiveCallApi.class).evaluate(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        // The answer may arrive after the screen was closed; then neither the
                        // toast nor finish runs.
                        if (!activity.isFinishing()) {
                            ToastUtils.show(activity, "评价成功", Toast.LENGTH_SHORT);
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFailure(String code, String description) {
                        if (!activity.isFinishing()) {
                            // Re-enabled so the user can try again after the error is shown.
                            activity.submit.setEnabled(true);
                            ErrorHandler.handleError(activity, code, description);
                        }
                    }
                });
    }
}
