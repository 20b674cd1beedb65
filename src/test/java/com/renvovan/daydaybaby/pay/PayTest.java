package com.renvovan.daydaybaby.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.base.ui.ComponentActivity;
import com.renvovan.daydaybaby.pay.wechat.domain.PayTransferData;
import com.renvovan.daydaybaby.pay.wechat.view.impl.PayActivity;
import com.renvovan.daydaybaby.wxapi.WXPayEntryActivity;
import com.renvovan.stubserver.StubServer;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Buying VIP: the order is placed and shown; with no WeChat app nothing is paid, and a failed answer shows the failure. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        AppRunner.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void vipOrderStaysUnpaidWithoutWechatAndFailedAnswerShowsFailure() throws Exception {
        TestUser.signUp(server);
        PayTransferData data = new PayTransferData(); // as HybridFragment.onPay builds it
        data.setOrderType(1);
        data.setPackageType("1");
        data.setProductId("1");
        Bundle extras = new Bundle();
        // PayActivity reads the order from the "transferData" parcelable.
        extras.putParcelable("transferData", data);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, "daydaybb://pay", extras, 10);
        Activity pay = AppRunner.next(10000);
        assertTrue(String.valueOf(pay), pay instanceof PayActivity);
        AppRunner.settle(1500);
        assertEquals("月度会员", ((TextView) pay.findViewById(R.id.tv_production)).getText().toString());
        // The order is placed when the page opens, before any tap on the pay button.
        assertTrue(server.requestedPaths().contains("/vip/order/placeOrder"));

        pay.findViewById(R.id.btn_pay).performClick();
        AppRunner.settle(500);
        // No WeChat app is present, so the tap only shows this toast.
        assertEquals(pay.getString(R.string.not_installed_wechat_app), TestUser.lastToast());
        // No prepay request is made without the app.
        assertFalse(server.requestedPaths().contains("/pay/tenPay/prePay"));

        // The entry activity is only created, the way WeChat's answer would reach it.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The response reports the pay command type, the kind of answer a payment produces.
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, resp.getType());
        entry.onResp(resp);
        // The entry finishes as soon as it has handled the answer.
        assertTrue(entry.isFinishing());
        Activity result = AppRunner.next(10000);
        assertTrue(String.valueOf(result), result instanceof ComponentActivity);
        AppRunner.settle(500);
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains("开通会员失败"));
        // A cancelled payment never settles the order on the server.
        assertFalse(server.requestedPaths().contains("/pay/tenPay/dealOrder"));
    }

    @Test
    public void orderForAnActivityWithoutPaymentShowsTheServerRefusal() throws Exception {
        TestUser.signUp(server);
        PayTransferData data = new PayTransferData(); // as AttendActivityWithPayActivity builds it
        // Order type 2 is given only a product id and no package type.
        data.setOrderType(2);
        data.setProductId("1");
        Bundle extras = new Bundle();
        extras.putParcelable("transferData", data);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, "daydaybb://pay", extras, 16);
        Activity pay = AppRunner.next(10000);
        assertTrue(String.valueOf(pay), pay instanceof PayActivity);
        AppRunner.settle(1500);
        // The server's refusal reaches the user as a toast: "该活动无需支付" (this activity needs no
        // payment).
        assertEquals("该活动无需支付", TestUser.lastToast());
    }
}
