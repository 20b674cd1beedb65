package com.renvovan.daydaybaby.biz.teacher.api;

import com.renvovan.daydaybaby.biz.teacher.domain.AcceptingStatus;
import com.renvovan.daydaybaby.biz.teacher.domain.GiftCounpon;
import com.renvovan.daydaybaby.biz.teacher.domain.MoreTeachersInfo;
import com.renvovan.daydaybaby.biz.teacher.domain.TeacherInfo;
import com.renvovan.daydaybaby.common.http.domain.Request;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Teacher (infant-care expert, "呼呼") endpoints.
 */
public interface TeacherApi {
    //推荐育儿师
    @POST("teacher/infantcare/getRecommendList")
    Observable<ArrayList<TeacherInfo>> getRecommendTeacherInfo(@Body Request request);

    //是否赠送呼叫代金券(isGifting 1 赠送)
    @POST("teacher/infantcare/isGiftCashCoupon")
    Observable<GiftCounpon> isGiftCashCoupon(@Body Request request);

    //育儿师详情(infantcareId)
    @POST("teacher/infantcare/getInfo")
    Observable<TeacherInfo> getTeacherInfo(@Body Request request);

    //育儿师列表(page, 从1开始)
    @POST("teacher/infantcare/list")
    Observable<MoreTeachersInfo> getTeachersInfo(@Body Request request);

    //育儿师是否可接听(infantcareId)
    @POST("teacher/infantcare/getAcceptingStatus")
    Observable<AcceptingStatus> getAcceptingStatus(@Body Request request);
}
