/*
 * Receives WeChat pay callbacks. Each incoming intent, at creation or re-delivery, is handed to
 * WXPayManager with this activity as the event handler. Pay results are then broadcast over the
 * default EventBus as an EventBusPayResult, and the activity closes itself.
 */
package com.renvovan.daydaybaby.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvovan.daydaybaby.pay.wechat.domain.EventBusPayResult;
import com.renvovan.pay.wechat.WXPayManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passes this activity as the handler, so the SDK reports results back through onReq and
		// onResp.
		WXPayManager.getInstance(this).handleIntent(getIntent(), this);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent first, so getIntent on the next line returns it rather than the
		// one that started the activity.
		setIntent(intent);
		WXPayManager.getInstance(this).handleIntent(getIntent(), this);
	}


	/**
	 * Incoming requests are ignored; only responses are acted on.
	 */
	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only a pay answer (COMMAND_PAY_BY_WX) builds an EventBusPayResult, true when errCode is 0. The activity finishes
		// for every response.
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			if(resp.errCode==BaseResp.ErrCode.ERR_OK)
				EventBus.getDefault().post(new EventBusPayResult(true));
			else
				EventBus.getDefault().post(new EventBusPayResult(false));
		}


		finish();
	}
}
