package com.renvovan.daydaybaby.biz.video.api;

import com.renvovan.daydaybaby.biz.video.domain.LiveTargetUser;
import com.renvovan.daydaybaby.biz.video.presenter.LiveRecordInfo;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Calls with a teacher ("呼呼"): who is on the other side, the record of a finished call (what it
 * costs is reckoned from it) and its evaluation.
 */
public interface LiveCallApi {

    /**
     * The other side of a call: userId -> name, icon.
     */
    @POST("huhu/call/targetUser")
    Observable<LiveTargetUser> fetchTargetUser(@Body Request request);

    /**
     * A finished outgoing call: userId (the teacher), time (seconds talked), connected (1/0) ->
     * huhuRecordId.
     */
    @POST("huhu/call/record")
    Observable<LiveRecordInfo> submitCallRecord(@Body Request request);

    /**
     * Evaluation of a call: huhuRecordId, infantcareUserId, score (stars), content, time
     * (seconds).
     */
    @POST("huhu/call/evaluate")
    Observable<ResponseEmpty> evaluate(@Body Request request);
}
