/*
 * Settings screen. It binds its views, shows a masked phone number and hides account and logout
 * for tourist logins. It measures the image cache size and hands it to CacheSizeHandler. Clicks
 * route through onClick to deep links, cache clearing, or a logout dialog whose listeners call
 * back into clearLoginData and the wait dialog.
 */
package com.renvovan.daydaybaby.biz.setting.view.impl;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.userCenter.cache.UserCenterManager;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserCenterInfo;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.common.utils.FileUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.CommonDialog;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;

public class SettingCenterActivity extends BaseActivity implements View.OnClickListener{

  @BindView(R.id.account)
  LinearLayout accountLayout;

  @BindView(R.id.cleacache)
  LinearLayout cleanLayout;

  @BindView(R.id.about)
  LinearLayout aboutLayout;

  @BindView(R.id.cache_size)
  TextView textviewCacheSize;
  @BindView(R.id.phone_num)
  TextView textviewPhoneNum;

  /**
   * Formatted cache size, written by calculateCacheSize before message 1 is sent to the handler.
   */
  String cacheSize;

  @BindView(R.id.btn_logout)
  TextView textviewLogout;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    initView();
    init();

  }

  /**
   * ButterKnife.bind must run first, because every later step uses the bound view fields.
   */
  public void initView(){
    ButterKnife.bind(this);
    UserCenterInfo center = UserCenterManager.getInstance().getUserCenterData();

    if(center!=null) {
      // Masks the middle digits, e.g. 13812345678 becomes 138*****678. A number shorter than 3
      // characters makes substring throw.
      String phoneNum = center.getUserInfo().getPhoneNum();
      // 手机号中间部分打码显示
      String afterstr = phoneNum.substring(0,3) + "*****" +phoneNum.substring(phoneNum.length()-3,
              phoneNum.length());
      textviewPhoneNum.setText(afterstr);
    }
    setViewTitle(getResources().getString(R.string.setting));

    setListenter();
    // Tourist logins have no account to manage, so the account row and logout button are gone, not
    // merely invisible.
    boolean istouristLogin = AppPreferences.getInstance().isTouristLogin();
    if (istouristLogin){
      setViewVisiable(false);
    }else{
      setViewVisiable(true);
    }

  }

  private void setViewVisiable(boolean isShow){
    int visiable = isShow?View.VISIBLE:View.GONE;
    textviewLogout.setVisibility(visiable);
    accountLayout.setVisibility(visiable);
  }

  public void init() {
    calculateCacheSize();
  }

  /**
   * Sums the bytes of the image cache directory and converts them with FileUtils.getSize. It then
   * sends empty message 1 to the handler, which holds this activity and can read the cacheSize
   * field.
   */
  private void calculateCacheSize() {
    long cacheSize = FileUtils.getDirSize(new File(FileUtils.getCacheImgPath(this)));
    this.cacheSize = FileUtils.getSize(cacheSize);
    handler.sendEmptyMessage(1);
  }

  private void setListenter() {
    accountLayout.setOnClickListener(this);
    cleanLayout.setOnClickListener(this);
    aboutLayout.setOnClickListener(this);
    textviewLogout.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.notification:
        DeepLinkRouter.openLink(this, "daydaybb://sNotification?fragmentID=7", null, 2);
        break;
      case R.id.privatesetting:
        DeepLinkRouter.openLink(this, "daydaybb://sPrivate?fragmentID=5", null, 2);
        break;
      // Clearing only counts as successful from the pics deletion. Only then does the label show
      // "0B" and the toast appear. The video cache is deleted afterwards in every case, and that
      // result is not checked.
      case R.id.cleacache:

          TCAgent.onEvent(this,"设置-清除缓存");
          boolean isCleaned = FileUtils.deleteCacheDir(SettingCenterActivity.this,"pics");

          if(isCleaned){
            this.textviewCacheSize .setText("0B");
            ToastUtils.showToast(SettingCenterActivity.this,getResources().getString(R.string.cleansuccess),Toast.LENGTH_SHORT);
          }

          FileUtils.deleteCacheDir(SettingCenterActivity.this,"video");

          break;
      case R.id.account:
        DeepLinkRouter.openLink(this, "daydaybb://sAccount?fragmentID=4", null, 2);
        break;
      case R.id.about:
        DeepLinkRouter.openLink(this, "daydaybb://sAbout?fragmentID=6", null, 2);
        break;
      case R.id.btn_logout:
        TCAgent.onEvent(this,"设置-退出账号");

        // Cancel and confirm each get a listener holding this activity, so the logout flow can
        // later call showWaitDialog and clearLoginData.
        CommonDialog commonDialog = new CommonDialog.ConfirmDialogBuilder(SettingCenterActivity.this)
                .setMessage(getString(R.string.logout_tip))
                .setNegativeButton(getString(R.string.cancel), new CancelClickListener(this))
                .setPositiveButton(getString(R.string.yes), new LogoutConfirmListener(this))
                .create();
        // With both flags off, neither an outside touch nor back can dismiss the dialog, so the
        // user must pick a button.
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        commonDialog.show();
        break;

    }
  }

  /**
   * Wipes stored login preferences and the cached user-center data. LogoutCallback calls it on
   * both success and error.
   */
  final void clearLoginData() {
    AppPreferences.getInstance().clearLoginInfo();
    UserCenterManager.getInstance().clear();
  }

  /**
   * Field initializers run at construction, so the handler exists before onCreate reaches
   * calculateCacheSize.
   */
  private Handler handler = new CacheSizeHandler(this);
}
