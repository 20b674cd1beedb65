/*
 * Fragment for the About screen. It shows the app version and environment and styles the update
 * button from a saved new-version flag. initView creates an UpdateManager and a
 * UserCenterPresenter that receives this fragment as its view. showVersionUpdate builds and shows
 * an update dialog. onDestroyView unbinds the download service of the current UpdateManager, if
 * one exists.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserCenterPresenter;
import com.renvovan.daydaybaby.biz.userCenter.view.VersionUpdateView;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.update.UpdateManager;
import com.renvovan.daydaybaby.common.domain.VersionUpdate;
import com.renvovan.daydaybaby.common.utils.AppUtils;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

public class AboutAppFragment extends BaseFragment implements VersionUpdateView{

    @BindView(R.id.version)
    TextView textviewVersion;
    @BindView(R.id.app_protocal)
    TextView textviewProtocal;
    @BindView(R.id.update_app)
    TextView textviewUpdateApp;
    @BindView(R.id.evaluate)
    LinearLayout linearLayoutEvaluate;
    @BindView(R.id.online)
    LinearLayout linearLayoutOnline;

    private UpdateManager versionHelper;

    UserCenterPresenter userCenterPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_app;
    }

    @Override
    protected void initView(View view) {
        ((BaseActivity) getActivity()).setViewTitle("关于我们");

        // Example: version name 2.1.0 in an environment named test gives "v2.1.0 test".
        String appVersion = "v"+ AppUtils.getVersionName(getActivity()) + " "+ AppContext.getAppEnv().getName();
        textviewVersion.setText(appVersion);
        versionHelper = new UpdateManager(context);
        // Receives this fragment, which implements VersionUpdateView, as its view.
        userCenterPresenter = new UserCenterPresenter(context,this);

        // Reads a stored flag rather than querying for updates. When the flag is false, the button
        // gets no click listener.
        boolean hasNewVersion = AppPreferences.getInstance().getNewVersionUpdate();
        if (!hasNewVersion){
            textviewUpdateApp.setText("已是最新版本");
            // Clearing the background and padding makes the gray "latest version" text read as a
            // plain label.
            textviewUpdateApp.setBackgroundResource(0);
            textviewUpdateApp.setPadding(0,0,0,0);
            textviewUpdateApp.setTextColor(getResources().getColor(R.color.text_color_gray3));
        } else {
            textviewUpdateApp.setText("更新");
            textviewUpdateApp.setTextColor(getResources().getColor(R.color.text_color_white));
            // Only in this branch does tapping the update text do anything.
            textviewUpdateApp.setOnClickListener(new AboutAppClickListener(this));
        }

        textviewProtocal.setOnClickListener(new AboutAppProtocolClickListener(this));

        linearLayoutEvaluate.setOnClickListener(new RateAppClickListener(this));

        linearLayoutOnline.setOnClickListener(new CustomerServiceClickListener(this));

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showVersionUpdate(VersionUpdate versionUpdate) {
        // Replaces the instance from initView with a new one on each call, so onDestroyView
        // unbinds only the most recent instance.
        versionHelper = new UpdateManager(context);
        versionHelper.createDialog(versionUpdate).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only if initView never ran before the view was destroyed.
        if (versionHelper!=null){
            versionHelper.unbindDownloadService();
        }

    }
}
