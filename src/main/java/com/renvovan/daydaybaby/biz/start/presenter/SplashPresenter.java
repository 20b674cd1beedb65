/*
 * Fetches and filters the splash welcome page. getWelcomePhoto sends client type and screen size
 * through WelcomePageApi and subscribes a WelcomePageCallback. On success, that callback calls
 * setWelcomePhoto, which tells the view to show the page only inside its valid window. The
 * callback reads context and view directly from this presenter.
 */
package com.renvovan.daydaybaby.biz.start.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.start.api.WelcomePageApi;
import com.renvovan.daydaybaby.biz.start.domain.SplashData;
import com.renvovan.daydaybaby.biz.start.view.SplashView;
import com.renvovan.daydaybaby.common.utils.AppUtils;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter {


    Context context;
    SplashView view;

    public SplashPresenter(Context context, SplashView view) {
        this.context = context;
        this.view = view;
        // The Retrofit service is built once per presenter through ServiceFactory.
        this.api = ServiceFactory.create(WelcomePageApi.class);
    }

    private WelcomePageApi api;


    public void getWelcomePhoto() {

        // clientType 0 plus the screen width and height let the server pick an image sized for
        // this device.
        Request request = new Request.Builder().withParam("clientType", 0).withParam("width", AppUtils.getScreenWidth(context)).withParam("height", AppUtils.getScreenHeight(context)).build();
        // The request runs on the IO scheduler and results return on the main thread, so the
        // callback can touch the view.
        api.getWelcomePage(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WelcomePageCallback(this));

    }

  /**
   * A null reply shows nothing. The window is inclusive against the stored server time: begin 100,
   * end 200 shows at 100 through 200 but not at 99 or 201.
   */
  final void setWelcomePhoto(SplashData splashData) {
      if(splashData==null)
        return;
        long nowTime = AppPreferences.getInstance().getServerTimeStampNow();
        long beginTime = splashData.getBeginTime();
        long endTime = splashData.getEndTime();
        // 仅在有效期内展示欢迎页
        if (nowTime < beginTime || nowTime > endTime) {
            return;
        }
        view.showSplash(splashData);
    }

}
