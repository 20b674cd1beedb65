package com.renvovan.daydaybaby.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.c.a.b.g.b;
import com.renvovan.daydaybaby.pay.wechat.domain.EventBusPayResult;
import com.renvovan.pay.wechat.WXPayManager;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements b {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXPayManager.getInstance(this).handleIntent(getIntent(), this);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stored first so that getIntent returns the new intent rather than the one that created
		// the activity.
		setIntent(intent);
		WXPayManager.getInstance(this).handleIntent(getIntent(), this);
	}


	@Override
	public void onReq(com.c.a.b.d.a_2 baseReq) {
	}

	@Override
	public void onResp(com.c.a.b.d.b resp) {
		// Only type 5 builds an EventBusPayResult, true when resp.a is 0. The activity finishes
		// for every response.
		if(resp.getType()==5){
			if(resp.a==0)
				EventBus.getDefault().c(new EventBusPayResult(true));
			else
				EventBus.getDefault().c(new EventBusPayResult(false));
		}


		finish();
	}
}
