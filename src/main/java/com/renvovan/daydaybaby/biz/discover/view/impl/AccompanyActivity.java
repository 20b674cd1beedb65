/*
 * Screen that shows one live video with its details, plays it in an embedded player, and lets the
 * user praise, collect and comment on it. onCreate binds the views, reads the id extra and asks
 * LivePresenter for the detail; the presenter gets this activity as its LiveDetailView, so
 * showLiveDetail stores liveDetail and chooses between the play button and the VIP prompt, and
 * updatePraise or updateFavorite later carry toggle results. The listener classes in this package
 * reach back into package-visible fields such as video_player, ll_back and context and call
 * playVideo or postComment. A connectivity receiver is registered in onCreate and removed in
 * onDestroy.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.activity.domain.CommentInfo;
import com.renvovan.daydaybaby.biz.activity.domain.CommentType;
import com.renvovan.daydaybaby.biz.activity.presenter.CommentPresenter;
import com.renvovan.daydaybaby.biz.discover.domain.LiveDetail;
import com.renvovan.daydaybaby.biz.discover.presenter.LivePresenter;
import com.renvovan.daydaybaby.biz.discover.view.LiveDetailView;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserCenterInfo;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.CommentPopup;
import com.renvovan.daydaybaby.common.ui.view.CommonDialog;
import com.renvovan.daydaybaby.common.utils.AnimationUtil;
import com.renvovan.daydaybaby.common.utils.NetworkUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 陪练
 */
public class AccompanyActivity extends BaseActivity implements CommentPresenter.CommentView, LiveDetailView {

    @BindView(R.id.btn_play)
    ImageView btn_play;

    @BindView(R.id.iv_thumb)
    ImageView iv_thumb;

    @BindView(R.id.iv_praise)
    ImageView iv_praise;

    @BindView(R.id.iv_favorite)
    ImageView iv_favorite;

    @BindView(R.id.ly_vip)
    LinearLayout ly_vip;

    /**
     * Bound to R.id.tv_name even though it is named tv_title; it shows the live name.
     */
    @BindView(R.id.tv_name)
    TextView tv_title;

    @BindView(R.id.tv_description)
    TextView tv_description;

    @BindView(R.id.tv_watch)
    TextView tv_watch;

    @BindView(R.id.tv_praise)
    TextView tv_praise;

    @BindView(R.id.tv_favorite)
    TextView tv_favorite;

    /**
     * Acts both as the click target for the message tab and as a panel whose visibility the two
     * tab handlers swap with linearLayoutVideoInfo.
     */
    @BindView(R.id.linearLayoutLeavermessage)
    LinearLayout linearLayoutLeavermessage;

    @BindView(R.id.linearLayoutVideoInfo)
    LinearLayout linearLayoutVideoInfo;

    @BindView(R.id.tv_videoInfo)
    TextView tv_videoInfo;

    @BindView(R.id.tv_leaveInfo)
    TextView tv_leaveInfo;

    @BindView(R.id.tv_videoInfoLine)
    TextView tv_videoInfoLine;

    @BindView(R.id.tv_leaveInfoLine)
    TextView tv_leaveInfoLine;

    /**
     * Also reached directly by OrientationToggleListener and PlayConfirmListener;
     * onConfigurationChanged resizes it on rotation.
     */
    @BindView(R.id.video_player)
    SuperVideoPlayer video_player;

    /**
     * Shown and hidden together with the player controls by ControlsVisibilityListener.
     */
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    /**
     * Created lazily on the first visit to the message tab and null until then, which is why
     * onCommentSuccess checks it before refreshing.
     */
    private LeaveMessageFragment leaveMessageFragment;

    private LivePresenter livePresenter;
    private CommentPresenter commentPresenter;
    /**
     * Package-visible so ControlsVisibilityListener can load animations with it; it is set to this
     * in onCreate and is null before that.
     */
    Context context;

    /**
     * Stays 0 when the intent has no id extra; a non-numeric extra makes Integer.parseInt throw in
     * initLiveData.
     */
    private int liveId = 0;

    /**
     * Null until showLiveDetail runs; play does nothing while it is null, and praise and favorite
     * also do nothing while its live info is null.
     */
    private LiveDetail liveDetail;

    /**
     * Set to true by playVideo and never reset in this class.
     */
    boolean videoLoaded = false;

    private BroadcastReceiver networkReceiver;

    /**
     * When set, the next onResume reloads the detail instead of touching playback.
     */
    private boolean returningFromVip = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accompany);
        ButterKnife.bind(this);

        context = this;
        //隐藏标题头
        setToolbarVisible(false);

        // Must come after ButterKnife.bind, because initLiveData touches bound views and the bound
        // player.
        initLiveData();

        registerNetworkReceiver();
    }

    /**
     * Selects the video info tab, wires the comment presenter, parses the id and requests the
     * detail, then installs the player's two callbacks. Example: id extra "42" gives liveId 42; a
     * missing or empty extra keeps 0 and the detail is still requested with 0.
     */
    private void initLiveData() {

        // Passes null as the view; videoInfoOnClick never reads its argument.
        videoInfoOnClick(null);
        commentPresenter = new CommentPresenter();
        commentPresenter.setView(this);

        livePresenter = new LivePresenter(this, this);
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            liveId = Integer.parseInt(id);
        }
        livePresenter.loadLiveDetail(liveId);

        video_player.setVideoPlayCallback(new OrientationToggleListener(this));

        video_player.setControllerShowInterface(new ControlsVisibilityListener(this));
    }

    /**
     * Left empty, replacing the base activity's implementation with no status bar change.
     */
    @Override
    protected void setStatusBar() {

    }

    /**
     * Left empty, replacing the base activity's toolbar styling with nothing.
     */
    @Override
    protected void setToolbarStyleWhite() {

    }

    /**
     * While the player reports fullscreen, back is passed to the player's d() and the activity
     * stays open; otherwise the inherited back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (video_player.isFullScreen()) {
            video_player.d();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Three cases: after returning from the VIP page the detail is reloaded so the VIP check runs
     * again; with no seek position (getLastSeekTime is 0) only the thumbnail and play or VIP
     * controls are refreshed, with no error toast; otherwise a position exists, so on mobile data
     * the user is asked before resuming, else the player's b() is called directly, the same call
     * the RESUME confirmation makes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (returningFromVip) { //从VIP充值页面返回，需要重新加载直播详情
            // Cleared before reloading so a later resume does not reload again.
            returningFromVip = false;
            livePresenter.loadLiveDetail(liveId);
        } else {
            if (video_player != null) {
                if (video_player.getLastSeekTime() == 0) {
                    refreshLiveState(false);
                } else {
                    if (NetworkUtils.isNetworkAvailableByMobile(this)) {
                        showPlayConfirm(PlayAction.RESUME);
                    } else {
                        video_player.b();
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        video_player.a();
    }

    /**
     * Releases the player through c() before unregistering the receiver, and calls super last.
     */
    @Override
    protected void onDestroy() {
        if (video_player != null) {
            video_player.c();
        }
        unregisterNetworkReceiver();
        super.onDestroy();
    }

    @OnClick(R.id.btn_play)
    public void play(View View) {
        // Ignored until the detail has loaded. After an analytics event via TCAgent carrying the
        // id, it branches on the network: none shows a toast, mobile data asks through a START
        // dialog, otherwise playback starts at once.
        if (liveDetail != null) {
            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(liveId));
            TCAgent.onEvent(this, "视频播放", "", map);

            // Called before the network check, so the presenter hears of the play even when only
            // the no-network toast follows.
            livePresenter.playLive(liveId);
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showNetworkError();
            } else if (NetworkUtils.isNetworkAvailableByMobile(this)) {
                showPlayConfirm(PlayAction.START);
            } else {
                playVideo();
            }
        }
    }

    @OnClick(R.id.ly_vip)
    public void openvip(View View) {
        // Set before leaving so the next onResume reloads the detail instead of touching playback;
        // the hybrid page is opened with the VIP URL and request code 20.
        returningFromVip = true;
        Bundle bundle = new Bundle();
        bundle.putString("load_url", HttpUrls.getVipUrl());
        bundle.putBoolean("is_auto_loading", true);
        DeepLinkRouter.openLink(this, "daydaybb://hybrid", bundle, 20);
    }

    @OnClick(R.id.linearLayoutLeavermessage)
    public void leaveMessageOnClick(View View) {
        // Moves selection, bold text and the underline to the message tab and shows its panel.
        tv_leaveInfo.setSelected(true);
        tv_leaveInfoLine.setVisibility(View.VISIBLE);

        tv_videoInfo.setSelected(false);
        tv_videoInfo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_leaveInfo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_videoInfoLine.setVisibility(View.INVISIBLE);

        linearLayoutLeavermessage.setVisibility(View.VISIBLE);
        linearLayoutVideoInfo.setVisibility(View.GONE);

        // The fragment is added to leaverMessageContainer only on the first visit and reused
        // after; setLiveId runs before the transaction commits, so the fragment has the id when it
        // loads.
        if (leaveMessageFragment == null) {
            leaveMessageFragment = new LeaveMessageFragment();
            leaveMessageFragment.setLiveId(liveId);
            getSupportFragmentManager().beginTransaction().
                    add(R.id.leaverMessageContainer, leaveMessageFragment).commit();
        }
    }

    @OnClick(R.id.linearLayoutVideoInfo)
    public void videoInfoOnClick(View View) {
        // Mirror of leaveMessageOnClick for the video info tab; it never removes the message
        // fragment, so its list survives tab switches.
        tv_leaveInfo.setSelected(false);
        tv_leaveInfoLine.setVisibility(View.INVISIBLE);
        tv_videoInfo.setSelected(true);
        tv_videoInfo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_leaveInfo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_videoInfoLine.setVisibility(View.VISIBLE);

        linearLayoutLeavermessage.setVisibility(View.GONE);
        linearLayoutVideoInfo.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_back)
    public void back(View view) {
        // Goes through onBackPressed so a fullscreen player is handled before the screen closes.
        onBackPressed();
    }

    @OnClick(R.id.iv_praise)
    public void praise(View view) {
        // Tourist users are sent to the login check with request code 26. Otherwise the icon is
        // animated and the cached isPraise decides the call: 1 cancels, any other value praises.
        // No count changes here; they change when updatePraise is called.
        if (AppPreferences.getInstance().isTouristLogin()) {
            DeepLinkRouter.openLink(this, "daydaybb://login_check", null, 26);
        } else if (liveDetail != null && liveDetail.getLiveInfo() != null) {
            AnimationUtil.setScaleAnimation(iv_praise, 1.0f, 0.7f, 1.0f, 0.7f
                    , 0.4f, 0.4f, 300, 1, false);

            if (1 == liveDetail.getLiveInfo().getIsPraise()) {
                livePresenter.cancelPraiseLive(liveId);
            } else {
                livePresenter.praiseLive(liveId);
            }
        }
    }

    @OnClick(R.id.iv_favorite)
    public void favorite(View view) {
        // Same flow as praise, keyed on isCollect and calling the collect or cancel-collect
        // presenter methods.
        if (AppPreferences.getInstance().isTouristLogin()) {
            DeepLinkRouter.openLink(this, "daydaybb://login_check", null, 26);
        } else if (liveDetail != null && liveDetail.getLiveInfo() != null) {
            AnimationUtil.setScaleAnimation(iv_favorite, 1.0f, 0.7f, 1.0f, 0.7f
                    , 0.4f, 0.4f, 300, 1, false);

            if (1 == liveDetail.getLiveInfo().getIsCollect()) {
                livePresenter.cancelCollectLive(liveId);
            } else {
                livePresenter.collectLive(liveId);
            }
        }
    }

    @Override
    public void showLiveDetail(LiveDetail liveDetail) {
        // Stored first, because refreshLiveState and the count helpers read the field rather than
        // the argument.
        this.liveDetail = liveDetail;
        // Runs even for a null detail, so a missing detail hides both controls and shows the error
        // toast before the early return below.
        refreshLiveState(true);
        if (liveDetail == null || liveDetail.getLiveInfo() == null) {
            return;
        }
        tv_title.setText(liveDetail.getLiveInfo().getName());
        tv_description.setText(liveDetail.getLiveInfo().getDescription());
        // The watch label formats onlineNum into the watch_count string.
        tv_watch.setText(String.format(getResources().getString(R.string.watch_count), getWatchNum()));
        // Routes the loaded flags through the same update methods used after toggles, so initial
        // icons and colours match; they write the same values back into live info.
        updatePraise(liveDetail.getLiveInfo().getIsPraise(), liveDetail.getLiveInfo().getPraiseNum());
        updateFavorite(liveDetail.getLiveInfo().getIsCollect(), liveDetail.getLiveInfo().getCollectNum());
    }

    /**
     * Loads the thumbnail and chooses between the VIP prompt and the play button. The user counts
     * as VIP only when the stored user center JSON parses and its VIP open status is 1; the live
     * needs VIP when its isVip is 1. Example: live isVip 1 and open status 0 shows ly_vip and
     * hides btn_play; every other pair shows btn_play and the thumbnail. With no detail both
     * controls hide, and the toast appears only when isExpectedVip is true, which onResume passes
     * as false.
     */
    void refreshLiveState(boolean isExpectedVip) {
        if (this.liveDetail != null && this.liveDetail.getLiveInfo() != null) {
            GlideImageDisplayer.displayImage(this, iv_thumb, this.liveDetail.getLiveInfo().getImageUrl());

            UserCenterInfo userCenterInfo = JSON.parseObject(
                    AppPreferences.getInstance().getUserCenterInfo(), UserCenterInfo.class);
            boolean isVip = userCenterInfo != null &&
                    1 == userCenterInfo.getVipInfo().getOpenStatus();

            boolean isLiveVip = 1 == this.liveDetail.getLiveInfo().getIsVip();

            if (isLiveVip && !isVip) { //红V会员，用户不是VIP
                ly_vip.setVisibility(View.VISIBLE);
                btn_play.setVisibility(View.GONE);
            } else { //普通视频，或者VIP且是VIP
                ly_vip.setVisibility(View.GONE);
                btn_play.setVisibility(View.VISIBLE);
                iv_thumb.setVisibility(View.VISIBLE);
            }
        } else {
            ly_vip.setVisibility(View.GONE);
            btn_play.setVisibility(View.GONE);
            if (isExpectedVip) {
                ToastUtils.showToast(this, getResources().getString(R.string.video_info_error), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Writes the new flag and count into the cached live info first, since getPraiseNum reads them
     * back to build the label, so liveDetail and its live info must be non-null. A flag of 1 picks
     * the filled icon and red text.
     */
    @Override
    public void updatePraise(int isPraise, long praiseNum) {
        liveDetail.getLiveInfo().setIsPraise(isPraise);
        liveDetail.getLiveInfo().setPraiseNum(praiseNum);
        tv_praise.setText(getPraiseNum());
        if (1 == isPraise) {
            iv_praise.setImageResource(R.drawable.icon_praised);
            tv_praise.setTextColor(getResources().getColor(R.color.text_color_red));
        } else {
            iv_praise.setImageResource(R.drawable.icon_praise);
            tv_praise.setTextColor(getResources().getColor(R.color.text_color_common_gray));
        }
    }

    @Override
    public void updateFavorite(int isCollect, long collectNum) {
        liveDetail.getLiveInfo().setIsCollect(isCollect);
        liveDetail.getLiveInfo().setCollectNum(collectNum);
        tv_favorite.setText(getFavoriteNum());
        if (1 == isCollect) {
            iv_favorite.setImageResource(R.drawable.icon_favorited);
            tv_favorite.setTextColor(getResources().getColor(R.color.text_color_yellow1));
        } else {
            iv_favorite.setImageResource(R.drawable.icon_favorite);
            tv_favorite.setTextColor(getResources().getColor(R.color.text_color_common_gray));
        }
    }

    /**
     * Adds the virtual praise to the real count for display: virtualPraise 100 and praiseNum 5
     * show "105".
     */
    private String getPraiseNum() {
        return String.valueOf(liveDetail.getLiveInfo().getVirtualPraise()
                + liveDetail.getLiveInfo().getPraiseNum());
    }

    private String getWatchNum() {
        return String.valueOf(liveDetail.getLiveInfo().getOnlineNum());
    }

    /**
     * Adds virtualJoin to the real collect count: 20 and 3 show "23".
     */
    private String getFavoriteNum() {
        return String.valueOf(liveDetail.getLiveInfo().getVirtualJoin()
                + liveDetail.getLiveInfo().getCollectNum());
    }


    //////////////////评论///////////////////
    @OnClick(R.id.floating_action_button)
    public void onPostComment(View view) {
        // Tourist users get an analytics event and the login check with request code 26; others
        // get a CommentPopup whose send goes through CommentSubmitListener to postComment.
        if (AppPreferences.getInstance().isTouristLogin()) {
            TCAgent.onEvent(this, "立即登入btn-引导页");
            DeepLinkRouter.openLink(this, "daydaybb://login_check", null, 26);
        } else {
            CommentPopup commentPopup = new CommentPopup(this);
            commentPopup.setOnSendListener(new CommentSubmitListener(this));
            commentPopup.show(view);
        }
    }

    void postComment(String comment) {
        // onCommentSuccess and onCommentFail each dismiss this dialog, so one of them has to be
        // called back or it stays up.
        showWaitDialog();//显示loading
        CommentInfo info = new CommentInfo();
        // The comment is typed LIVE and keyed by liveId.
        info.setType(CommentType.LIVE);
        info.setContent(comment);
        info.setId(liveId);
        commentPresenter.sendComment(info);
    }

    @Override
    public void onCommentSuccess() {
        // Refreshes the message list only if that tab was ever opened; a fragment created later
        // loads fresh on its own.
        dismissWaitDialog();
        if (leaveMessageFragment != null) {
            leaveMessageFragment.onRefreshData();
        }
    }

    @Override
    public void onCommentFail() {
        dismissWaitDialog();
    }


    /////////////横竖屏切换/////////////
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only when the activity handles the configuration change itself. The
        // fullscreen flag is set in both orientations; landscape sizes the player to the screen's
        // full width and height, portrait keeps full width and takes the height from a_2.a(this,
        // 230.0F).
        super.onConfigurationChanged(newConfig);
        if (video_player != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                float height = com.android.tedcoder.wkvideoplayer.b.a_2.getHeightInPx(this);
                float width = com.android.tedcoder.wkvideoplayer.b.a_2.getWidthInPx(this);
                video_player.getLayoutParams().height = (int) height;
                video_player.getLayoutParams().width = (int) width;
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                float width = com.android.tedcoder.wkvideoplayer.b.a_2.getWidthInPx(this);
                float height = com.android.tedcoder.wkvideoplayer.b.a_2.a(this, 230.0F);
                video_player.getLayoutParams().height = (int) height;
                video_player.getLayoutParams().width = (int) width;
            }
            video_player.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * START and RESUME share the mobile-network message; PLAY uses the switched-to-mobile message.
     * The dialog can't be closed by an outside touch or back, so the user must pick cancel,
     * handled by AccompanyActivityDialogListener, or yes, handled by PlayConfirmListener with the
     * same action.
     */
    void showPlayConfirm(PlayAction action) {
        String message = "";
        switch (action) {
            case START:
            case RESUME:
                message = getResources().getString(R.string.network_mobile_to_play);
                break;
            case PLAY:
                message = getResources().getString(R.string.network_changeto_mobile_to_play);
                break;
            default:
                break;
        }
        final CommonDialog dialog = new CommonDialog
                .ConfirmDialogBuilder(context)
                .setMessage(message)
                .setNegativeButton(getString(R.string.cancel), new AccompanyActivityDialogListener(this))
                .setPositiveButton(getString(R.string.yes), new PlayConfirmListener(this, action)).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Hides the thumbnail and play button, builds a one-entry URL list from the live URL and the
     * live name, and hands it to the player's a(...); it needs liveDetail and its live info to be
     * non-null. Package-visible and final so PlayConfirmListener can call it.
     */
    final void playVideo() {
        iv_thumb.setVisibility(View.GONE);
        btn_play.setVisibility(View.GONE);
        video_player.setVisibility(View.VISIBLE);
        com.android.tedcoder.wkvideoplayer.a.a_2 videoInfo = new com.android.tedcoder.wkvideoplayer.a.a_2();
        com.android.tedcoder.wkvideoplayer.a.b videoUrl = new com.android.tedcoder.wkvideoplayer.a.b();
        videoUrl.setFormatUrl(liveDetail.getLiveInfo().getLiveUrl());
        ArrayList<com.android.tedcoder.wkvideoplayer.a.b> videos = new ArrayList<>();
        videos.add(videoUrl);
        videoInfo.setVideoName(liveDetail.getLiveInfo().getName());
        videoInfo.setVideoUrl(videos);
        video_player.a(videoInfo);
        videoLoaded = true;
    }

    final void showNetworkError() {
        ToastUtils.showToast(context, getResources().getString(R.string.app_exception_network_no),
                Toast.LENGTH_SHORT);
        // Cleared here after the toast; it starts true and nothing in this class sets it back.
        networkReady = false;
    }

    boolean networkReady = true;

    private void registerNetworkReceiver() {
        // The receiver is given this activity and registered for CONNECTIVITY_ACTION.
        networkReceiver = new NetworkChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    protected void unregisterNetworkReceiver() {
        try {
            // The field is nulled after unregistering so a second call does nothing, and the catch
            // logs rather than crashes if unregisterReceiver throws, as it does for a receiver
            // that is not registered.
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Why a play dialog is shown: START comes from the play button, RESUME from onResume with a
     * saved position; PLAY picks the other message and makes the yes button call the player's
     * a(0).
     */
    enum  PlayAction {
        START, RESUME, PLAY
    }
}
