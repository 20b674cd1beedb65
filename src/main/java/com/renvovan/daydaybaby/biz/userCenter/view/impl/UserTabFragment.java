/*
 * Drives the user-center tab: it shows the profile, children, credit, publish and favourite
 * counts, routes tapped entries to deep links, and keeps an in-memory UserCenterInfo and
 * Integration in step with app events. initView builds the UserCenterPresenter, wires fourteen
 * views to onClick and applies the login state; initData, which needs that presenter, posts cached
 * data, requests fresh data and registers with EventBus. Presenter replies arrive in onResult, and
 * EventBusUserInfo events arrive in userInfo, which edits userCenterInfo in place and then writes
 * it back to UserCenterManager and AppPreferences. Whole-record display updates go through
 * UserInfoHandler messages: what 1 carries a UserCenterInfo, what 2 an Integration.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.app.AppReceiverManager;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.biz.userCenter.cache.UserCenterManager;
import com.renvovan.daydaybaby.biz.userCenter.domain.ChildInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusIntegrationInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.Favorite;
import com.renvovan.daydaybaby.biz.userCenter.domain.Integration;
import com.renvovan.daydaybaby.biz.userCenter.domain.SignInInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserCenterInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.VipInfo;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserCenterPresenter;
import com.renvovan.daydaybaby.biz.userCenter.view.ResultCallback;
import com.renvovan.daydaybaby.common.utils.DateUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.image.transform.CircleCropTransformation;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserTabFragment extends BaseFragment
        implements View.OnClickListener, ResultCallback {

    @BindView(R.id.user_state)
    TextView textviewUserState;

    @BindView(R.id.integration)
    LinearLayout layoutGetIntegration;

    @BindView(R.id.send_count)
    TextView textviewSendCount;

    @BindView(R.id.user_save_count)
    TextView textviewSaveCount;

    @BindView(R.id.user_integration)
    LinearLayout layoutIntegration;

    @BindView(R.id.integration_count)
    TextView textviewIntegrationCount;

    @BindView(R.id.chils_viewpager)
    UserChildsView childsView;

    @BindView(R.id.user_name)
    TextView textviewUserName;

    @BindView(R.id.user_icon)
    ImageView userIcon;

    @BindView(R.id.regiest_login)
    TextView textviewRegiestLogin;

    @BindView(R.id.setting)
    LinearLayout layoutSetting;

    @BindView(R.id.mall_center)
    LinearLayout layoutMallcenter;

    @BindView(R.id.vip_center)
    LinearLayout layoutVipcenter;

    @BindView(R.id.mall_des)
    TextView mallDes;

    @BindView(R.id.vip_des)
    TextView vipDes;

    @BindView(R.id.user_heard_layout)
    LinearLayout layoutUserAre;

    @BindView(R.id.user_send)
    LinearLayout layoutSend;

    @BindView(R.id.user_save)
    LinearLayout layoutSave;

    @BindView(R.id.user_opeartion_layout)
    LinearLayout layoutUserOperation;

    @BindView(R.id.user_signin)
    TextView signin;

    @BindView(R.id.recommend)
    LinearLayout layoutRecommend;

    @BindView(R.id.update_version_tip)
    TextView updateVersionTipView;

    @BindView(R.id.about_us)
    LinearLayout layoutAboutUs;

    @BindView(R.id.youzan)
    LinearLayout layoutYouZan;

    /**
     * Created in initView with this fragment as its ResultCallback; initData and the sign-in tap
     * both use it, so they depend on initView having run.
     */
    private UserCenterPresenter presenter;

    /**
     * Never assigned within this class, yet the avatar tap and most userInfo branches dereference
     * it and its user info, vip info and child list, so it must be set before those run.
     */
    UserCenterInfo userCenterInfo;

    /**
     * Latest credit snapshot, replaced by Integration replies in onResult and by Integration
     * payloads of INTEGRATION_CHANGE; the SIGN and credit-delta branches add to its total in
     * place. Until one arrives it is null, and those branches then skip the credit update.
     */
    Integration integration;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_usertab;
    }

    @Override
    protected void initData() {
        // Shows the cached UserCenterManager data through the handler first, then requests
        // credit/sign-in and user-center data whose replies come back through onResult.
        sendUserCenterInfo();

        presenter.getUserCreditAndSignInfo();
        presenter.getUserCenterInfo();

        // The subscriber is sticky, so registering also delivers the most recent sticky
        // EventBusUserInfo posted before now; userCenterInfo must already be usable if that
        // event's branch reads it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        presenter = new UserCenterPresenter(this.getActivity(), this);
        layoutSave.setOnClickListener(this);
        layoutSend.setOnClickListener(this);
        layoutIntegration.setOnClickListener(this);
        layoutSetting.setOnClickListener(this);
        layoutMallcenter.setOnClickListener(this);
        layoutVipcenter.setOnClickListener(this);
        signin.setOnClickListener(this);
        layoutUserAre.setOnClickListener(this);
        layoutRecommend.setOnClickListener(this);
        layoutAboutUs.setOnClickListener(this);
        textviewUserState.setOnClickListener(this);
        layoutGetIntegration.setOnClickListener(this);
        textviewRegiestLogin.setOnClickListener(this);
        layoutYouZan.setOnClickListener(this);
        // The tag holds the sign-in state read by onClick: 0 means a tap requests sign-in, and the
        // SIGN event sets it to 1. onClick unboxes it with an int cast, so it must hold an Integer
        // before any tap.
        signin.setTag(0);
        refreshLoginState();
    }

    /**
     * Switches between the tourist layout (operations row hidden, name and children cleared,
     * register/login shown) and the member layout; in both cases the update tip follows the stored
     * new-version flag.
     */
    final void refreshLoginState() {
        if (AppPreferences.getInstance().isTouristLogin()) {
            layoutUserOperation.setVisibility(View.GONE);
            textviewUserName.setText("");
            childsView.setChildsData(null);
            textviewRegiestLogin.setVisibility(View.VISIBLE);

        } else {
            layoutUserOperation.setVisibility(View.VISIBLE);
            textviewUserName.setBackgroundDrawable(null);
            textviewRegiestLogin.setVisibility(View.GONE);
        }

        updateVersionTipView.setVisibility(
                AppPreferences.getInstance().getNewVersionUpdate() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {

        // Tourists tapping credits, the credit mall, the avatar or register/login go to the login
        // check route and stop here; other ids continue to the switch. regiest_login has no case
        // below and is visible only in the tourist layout, so this branch is where its tap is
        // handled.
        if (AppPreferences.getInstance().isTouristLogin()
                && (view.getId() == R.id.integration || view.getId() == R.id.mall_center
                || view.getId() == R.id.user_heard_layout
                || view.getId() == R.id.regiest_login)) {
            DeepLinkRouter.openLink(getActivity(), "daydaybb://login_check",
                    null, 2);
            return;
        }

        switch (view.getId()) {
            case R.id.about_us:
                // TCAgent.onEvent records a named analytics event before navigating; the label
                // strings are only event names.
                TCAgent.onEvent(getContext(), "我-关于我们btn");
                DeepLinkRouter.openLink(getActivity(), "daydaybb://activityAttendWithPay?fragmentID=10", null,
                        5);
                break;
            case R.id.youzan:
                DeepLinkRouter
                        .openLink(getActivity(), "daydaybb://store?type=youzan", null, 5);
                break;
            // Opens the same hybrid page with the same bundle as vip_center below, the VIP URL
            // with is_auto_loading set, but records no analytics event.
            case R.id.user_state:
                /**会员购买*/

                Bundle bundle = new Bundle();
                bundle.putString("load_url", HttpUrls.getVipUrl());
                bundle.putBoolean("is_auto_loading", true);
                DeepLinkRouter.openLink(getActivity(), "daydaybb://hybrid", bundle,
                        5);
                break;
            case R.id.user_heard_layout:
                TCAgent.onEvent(getContext(), "我-头像btn");
                Bundle editbundle = new Bundle();
                // The edit page gets a snapshot of the current profile, with the user id sent as a
                // string and the VIP open status as the user state. userCenterInfo and its user
                // and vip info must be non-null here; tourists are stopped by the gate above.
                UserInfoTransferData data = new UserInfoTransferData();
                data.setUid(String.valueOf(userCenterInfo.getUserInfo().getUserId()));
                data.setUserSex(userCenterInfo.getUserInfo().getUserSex());
                data.setUserIcon(userCenterInfo.getUserInfo().getUserIcon());
                data.setUserName(userCenterInfo.getUserInfo().getUserName());
                data.setUserState(userCenterInfo.getVipInfo().getOpenStatus());

                // The current info is stored as fastjson text before navigating, while userInfo
                // stores it with Gson under the same preference.
                AppPreferences.getInstance()
                        .setUserCenterInfo(JSON.toJSONString(userCenterInfo));

                editbundle.putParcelable("transferData", data);
                DeepLinkRouter.openLink(getActivity(), "daydaybb://edit_userinfo", editbundle,
                        5);

                break;

            case R.id.setting:
                TCAgent.onEvent(getContext(), "我-设置btn");
                DeepLinkRouter.openLink(getActivity(), "daydaybb://setting", null,
                        5);

                break;
            case R.id.mall_center:
                TCAgent.onEvent(getContext(), "我-积分商城btn");
                Bundle product = new Bundle();
                product.putString("product_url", HttpUrls.getCreditStoreUrl());
                DeepLinkRouter.openLink(getActivity(), "daydaybb://creditMall", product,
                        5);

                break;
            case R.id.vip_center:
                Bundle vip = new Bundle();
                vip.putString("load_url", HttpUrls.getVipUrl());
                vip.putBoolean("is_auto_loading", true);
                DeepLinkRouter.openLink(getActivity(), "daydaybb://hybrid", vip,
                        5);

                break;

            case R.id.user_integration:
                TCAgent.onEvent(getContext(), "我-积分btn");
                // falls through to open the integral page as well
            case R.id.integration:
                TCAgent.onEvent(getContext(), "我-赚取积分btn");
                Bundle integration_bundle = new Bundle();
                // integration may still be null if no credit data has arrived yet; the bundle then
                // carries null under integration_info.
                integration_bundle.putSerializable("integration_info", integration);
                DeepLinkRouter
                        .openLink(getActivity(), "daydaybb://integral", integration_bundle,
                                5);
                break;

            case R.id.user_send:

                TCAgent.onEvent(getContext(), "我-发布btn");
                DeepLinkRouter.openLink(getActivity(), "daydaybb://user_send",
                        null, 5);

                break;

            case R.id.user_save:
                TCAgent.onEvent(getContext(), "我-收藏btn");
                DeepLinkRouter.openLink(getActivity(), "daydaybb://user_collect",
                        null, 5);
                break;

            case R.id.user_signin:
                // While the tag is 0 each tap calls setSignIn again; once the SIGN event has set
                // it to 1, taps only show the already-signed-in toast.
                if ((int) signin.getTag() == 0) {
                    presenter.setSignIn();
                } else {
                    ToastUtils.showToast(getActivity(), "今天已签到", Toast.LENGTH_SHORT);
                }
        }
    }

    @Override
    public void onResult(Object data) {
        // Presenter replies are dispatched by runtime type, and null or other types are ignored. A
        // UserCenterInfo reply is not used directly: sendUserCenterInfo rereads UserCenterManager,
        // so what is shown is whatever that cache holds.
        if (null != data) {
            if (data instanceof UserCenterInfo) {
                sendUserCenterInfo();
            } else if (data instanceof Integration) {
                // Assigned before the runnable is posted, so the field already holds the new
                // snapshot when the runnable runs on the UI thread.
                integration = (Integration) data;
                getActivity().runOnUiThread(new SignInStatusRefresher(this));
            } else if (data instanceof SignInInfo) {
                SignInInfo info = (SignInInfo) data;
                getActivity().runOnUiThread(new CreditUpdater(this, info));
            }
        }
    }

    /**
     * Wraps the cached UserCenterInfo, which may be null, in a what=1 message for UserInfoHandler
     * instead of updating views directly.
     */
    private void sendUserCenterInfo() {
        UserCenterInfo info =
                UserCenterManager.getInstance().getUserCenterData();
        Message message = new Message();
        message.what = 1;
        message.obj = info;
        handler.sendMessage(message);
    }

    /**
     * Same pattern with the cached Integration under what=2; the INTEGRATION_CHANGE branch calls
     * it after updating that cache.
     */
    private void sendIntegrationInfo() {
        Message message = new Message();
        Integration info =
                UserCenterManager.getInstance().getIntegration();
        message.what = 2;
        message.obj = info;
        handler.sendMessage(message);
    }

    /**
     * This runs on the main thread, so views are updated directly. Every path, including a child
     * match and a child with no match, reaches the write-back at the end of the method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void userInfo(EventBusUserInfo usereventUserInfo) {

        // A null event returns before the write-back, leaving cache and preferences untouched.
        if (null == usereventUserInfo) {
            return;
        }
        switch (usereventUserInfo.getType()) {
            case USER_LOGIN:

                sendUserCenterInfo();

                break;
            case USER_INFO_ENUM:

                if (usereventUserInfo.getObj() instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) usereventUserInfo.getObj();

                    // The avatar is loaded circle-cropped with a default placeholder, and icon,
                    // name and sex are copied into userCenterInfo so the write-back below persists
                    // them.
                    GlideImageDisplayer.displayImage(getActivity(), userIcon, userInfo.getUserIcon(), new CircleCropTransformation(getActivity()), R.drawable.default_icon_female_shadow);
                    textviewUserName.setText(userInfo.getUserName());
                    userCenterInfo.getUserInfo().setUserIcon(userInfo.getUserIcon());
                    userCenterInfo.getUserInfo().setUserName(userInfo.getUserName());
                    userCenterInfo.getUserInfo().setUserSex(userInfo.getUserSex());
                }

                break;
            case CHILD_INFO_ENUM:

                if (usereventUserInfo.getObj() instanceof ChildInfo) {
                    ChildInfo childInfo = (ChildInfo) usereventUserInfo.getObj();
                    // The new child is appended, and the whole list is handed back to childsView
                    // for redrawing.
                    userCenterInfo.getChildInfos().add(childInfo);
                    childsView.setChildsData(userCenterInfo.getChildInfos());

                }

                break;
            case CHILD_INFO_UPDATE:

                if (usereventUserInfo.getObj() instanceof ChildInfo) {
                    ChildInfo childInfo = (ChildInfo) usereventUserInfo.getObj();
                    // An empty list, or no id match, leaves the children and the view unchanged.
                    if (userCenterInfo.getChildInfos().size() > 0) {
                        for (int i = 0; i < userCenterInfo.getChildInfos().size(); i++) {
                            // Children are matched by id. Only the first match is updated, and
                            // then the loop ends.
                            if (childInfo.getChildId() == userCenterInfo.getChildInfos().get(i)
                                    .getChildId()) {
                                userCenterInfo.getChildInfos().get(i)
                                        .setChildName(childInfo.getChildName());
                                userCenterInfo.getChildInfos().get(i)
                                        .setChildIcon(childInfo.getChildIcon());
                                userCenterInfo.getChildInfos().get(i)
                                        .setChildSex(childInfo.getChildSex());
                                // A null or empty birth string is rebuilt with
                                // DateUtils.getDateYearAndDay from the numeric birth value turned
                                // into decimal text; otherwise the given string is kept.
                                userCenterInfo.getChildInfos().get(i).setChildBirthStr(
                                        TextUtils.isEmpty(childInfo.getChildBirthStr()) ?
                                                DateUtils.getDateYearAndDay(null,
                                                        childInfo.getChildBirth() + "") :
                                                childInfo
                                                        .getChildBirthStr());
                                userCenterInfo.getChildInfos().get(i)
                                        .setRelation(childInfo.getRelation());
                                userCenterInfo.getChildInfos().get(i)
                                        .setChildBirth(childInfo.getChildBirth());
                                userCenterInfo.getChildInfos().get(i)
                                        .setChildMessageNum(childInfo.getChildMessageNum());
                                childsView.setChildsData(userCenterInfo.getChildInfos());
                                break;
                            }
                        }
                    }

                }

                break;

            case SIGN:
                // The label and tag change even when the payload or integration is null; only the
                // credit update needs both.
                signin.setText("已签到");
                signin.setTag(1);
                SignInInfo signInInfo = (SignInInfo) usereventUserInfo.getObj();
                if (null != signInInfo && null != integration) {
                    // Both additions happen before the empty string is appended, since + evaluates
                    // left to right: a total of 120 and a sign-in credit of 5 show as 125, not
                    // 1205.
                    textviewIntegrationCount
                            .setText(integration.getTotalCredit() + signInInfo.getCredit() + "");
                    if (null != signInInfo) {
                        textviewIntegrationCount
                                .setText(
                                        integration.getTotalCredit() + signInInfo.getCredit() + "");
                        // The snapshot's total becomes 125 in that example, so later deltas start
                        // from it, and it is cached at the end of this block.
                        integration.setTotalCredit(
                                integration.getTotalCredit() + signInInfo.getCredit());
                        // The custom toast view is inflated without a parent and shows the title
                        // and the earned credit, such as +5.
                        View view = getActivity().getLayoutInflater()
                                .inflate(R.layout.toast_item_integral, null);
                        TextView title = (TextView) view.findViewById((R.id.title));
                        title.setText("签到成功");
                        TextView description = (TextView) view.findViewById(R.id.description);
                        description.setText("+" + signInInfo.getCredit() + "积分");
                        ToastUtils.showViewToast(getActivity(), view);
                        UserCenterManager.getInstance().setUserCenterData(integration);
                    }

                }

                break;
            case INTEGRATION_CHANGE:
                // The shared presenter posts a fresh Integration, which it has also cached: it
                // replaces the in-memory copy and is shown.
                if (usereventUserInfo.getObj() instanceof Integration) {
                    integration = (Integration) usereventUserInfo.getObj();
                    sendIntegrationInfo();
                    break;
                }
                // Without an Integration payload, the object is cast to EventBusIntegrationInfo. A
                // null payload fails at getCreditChanged and another type fails at the cast;
                // either is caught and printed, and the cached Integration is still posted below.
                try {
                    EventBusIntegrationInfo eventBusIntegrationInfo = (EventBusIntegrationInfo) usereventUserInfo
                            .getObj();

                    // A zero change is skipped; otherwise it is added to the total, so 120 with a
                    // change of -20 shows 100 and is cached.
                    if (eventBusIntegrationInfo.getCreditChanged() != 0 && null != integration) {
                        integration.setTotalCredit(integration.getTotalCredit()
                                + eventBusIntegrationInfo.getCreditChanged());
                        textviewIntegrationCount.setText(
                                integration.getTotalCredit() + "");
                        UserCenterManager.getInstance().setUserCenterData(integration);
                    }
                    // When requested, a broadcast with the UPDATE_USERCENTERINOF action is sent,
                    // whether or not the credit changed.
                    if (eventBusIntegrationInfo.isShouldRequest()) {
                        Intent intent = new Intent(
                                AppReceiverManager.ReceiverAction.UPDATE_USERCENTERINOF.getName());

                        getActivity().sendBroadcast(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The cached Integration is posted after the delta is applied (and cached) above.
                sendIntegrationInfo();
                break;
            case VIPSTATE_CHANGE:
                // The payload must be a VipInfo. Its open status and package type are copied, and
                // userCenterInfo itself, not the cached copy, is posted as a what=1 message.
                VipInfo vipInfo = (VipInfo) usereventUserInfo.getObj();
                userCenterInfo.getVipInfo().setOpenStatus(vipInfo.getOpenStatus());
                userCenterInfo.getVipInfo().setPackageType(vipInfo.getPackageType());

                Message message = new Message();
                message.what = 1;
                message.obj = userCenterInfo;
                handler.sendMessage(message);

                break;
            case FAVIORITER_NUM:
                Favorite favorite = (Favorite) usereventUserInfo.getObj();
                // State 1 adds one favourite; any other state removes one but never drops below 0,
                // so a count of 0 stays 0 and the label is left as it was.
                if (favorite.getState() == 1) {
                    userCenterInfo.setCollectionCount(userCenterInfo.getCollectionCount() + 1);
                    textviewSaveCount.setText(userCenterInfo.getCollectionCount() + "");
                } else {
                    if (userCenterInfo.getCollectionCount() > 0) {
                        userCenterInfo.setCollectionCount(userCenterInfo.getCollectionCount() - 1);
                        textviewSaveCount.setText(userCenterInfo.getCollectionCount() + "");
                    }

                }

                break;

            case SEND_NUM:
                // Each SEND_NUM event adds exactly one to the publish count, whatever its payload.
                userCenterInfo.setPublishCount(userCenterInfo.getPublishCount() + 1);
                textviewSendCount.setText(userCenterInfo.getPublishCount() + "");

                break;

            case BABY_DRIP_NUM:
                // Children are matched by id as in CHILD_INFO_UPDATE, but here the raw birth value
                // is not copied, only the derived birth string.
                if (usereventUserInfo.getObj() instanceof ChildInfo) {
                    ChildInfo childInfo = (ChildInfo) usereventUserInfo.getObj();
                    if (userCenterInfo.getChildInfos().size() > 0) {
                        for (int i = 0; i < userCenterInfo.getChildInfos().size(); i++) {
                            if (childInfo.getChildId() == userCenterInfo.getChildInfos().get(i)
                                    .getChildId()) {
                                userCenterInfo.getChildInfos().get(i)
                                        .setChildName(childInfo.getChildName());
                                userCenterInfo.getChildInfos().get(i)
                                        .setChildIcon(childInfo.getChildIcon());
                                userCenterInfo.getChildInfos().get(i)
                                        .setChildSex(childInfo.getChildSex());
                                userCenterInfo.getChildInfos().get(i).setChildBirthStr(
                                        TextUtils.isEmpty(childInfo.getChildBirthStr()) ?
                                                DateUtils.getDateYearAndDay(null,
                                                        childInfo.getChildBirth() + "") :
                                                childInfo
                                                        .getChildBirthStr());
                                userCenterInfo.getChildInfos().get(i)
                                        .setRelation(childInfo.getRelation());
                                userCenterInfo.getChildInfos().get(i)
                                        .setChildMessageNum(childInfo.getChildMessageNum());
                                childsView.setChildsData(userCenterInfo.getChildInfos());
                                break;
                            }
                        }
                    }

                }

                break;

            default:
                break;
        }
        // The cache receives the same object edited above, and the preference receives a Gson JSON
        // copy of it.
        UserCenterManager.getInstance().setUserCenterData(userCenterInfo);

        AppPreferences.getInstance()
                .setUserCenterInfo(new Gson().toJson(userCenterInfo));

    }

    /**
     * Created by the field initializer during construction, so it exists before initView,
     * initData, onResult or userInfo send messages to it.
     */
    private Handler handler = new UserInfoHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
