package com.renvovan.daydaybaby.biz.userCenter.api;

import com.renvovan.daydaybaby.biz.userCenter.domain.CanRefund;
import com.renvovan.daydaybaby.biz.userCenter.domain.PaymentInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserAccount;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserCallBell;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Account (balance, recharge, withdrawal) and call-record endpoints of the expert call feature.
 */
public interface UserAccountApi {
    //账户余额及收支记录(queryTime: 0 first page, then the last createDate)
    @POST("account/userAccount/getUserAccount")
    Observable<UserAccount> getUserAccount(@Body Request request);

    //账户明细
    @POST("account/userAccount/getAccountDetail")
    Observable<ArrayList<PaymentInfo>> getUserAccountDetailInfo(@Body Request request);

    //是否可提现
    @POST("account/userAccount/canRefund")
    Observable<CanRefund> canRefund(@Body Request request);

    //充值金额选项(元)
    @POST("account/userAccount/getPayChannels")
    Observable<ArrayList<Double>> getPayChannels(@Body Request request);

    //提现到微信(openId)
    @POST("account/userAccount/withdraw")
    Observable<ResponseEmpty> withdraw(@Body Request request);

    //我的呼叫
    @POST("call/callBell/getCallBellList")
    Observable<ArrayList<UserCallBell>> getCallBellList(@Body Request request);

    //我的接听(receiveState 1 已接通, 0 未接通)
    @POST("call/callBell/getReceiveCallBellList")
    Observable<ArrayList<UserCallBell>> getUserReceiveCallBellList(@Body Request request);
}
