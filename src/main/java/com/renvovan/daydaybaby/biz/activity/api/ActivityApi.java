/*
 * Retrofit declarations for the activity endpoints. Each method POSTs one Request body and returns
 * an RxJava Observable of the decoded reply, so nothing is sent until a caller subscribes.
 * ActivityPresenter builds this interface through ServiceFactory.
 */
package com.renvovan.daydaybaby.biz.activity.api;

import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;
import com.renvovan.daydaybaby.biz.activity.domain.ActivityPayInfo;
import com.renvovan.daydaybaby.biz.activity.domain.VoteMessageResult;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ActivityApi {
    @POST("/topic/activity/queryActivityMessage")
    Observable<List<ActivityMessage>> queryActivityMessages(@Body Request request);

    @POST("/topic/activity/joinActivity")
    Observable<ResponseEmpty> joinActivity(@Body Request request);

    @POST("/topic/activity/voteActivityMessage")
    Observable<VoteMessageResult> voteActivityMessage(@Body Request request);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root.
     */
    @POST("topic/activity/getActivityPayInfo")
    Observable<ActivityPayInfo> getActivityPayInfo(@Body Request request);

}
