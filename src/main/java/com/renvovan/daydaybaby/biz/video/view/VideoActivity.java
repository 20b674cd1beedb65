/*
 * Video detail screen: it loads a live item's detail by the id from the intent, then shows its
 * thumbnail, VIP gate, favorite star and comment list, and starts the play flow. Control runs from
 * onCreate through initData to LivePresenter.loadLiveDetail, whose answer lands in showLiveDetail.
 * That method stores liveDetail, refreshes the play controls and calls requestPlay, which asks
 * before playing over a mobile network and otherwise calls playVideo. liveDetail is shared state
 * read by most handlers, and several of them return early while it or its live info is null.
 * Comments go out through CommentPresenter, with the text held in pendingComment until the answer
 * arrives.
 */
package com.renvovan.daydaybaby.biz.video.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renvovan.daydaybaby.biz.discover.domain.LiveComments;
import com.renvovan.daydaybaby.biz.discover.domain.LiveDetail;
import com.renvovan.daydaybaby.biz.discover.presenter.LivePresenter;
import com.renvovan.daydaybaby.biz.discover.view.LiveDetailView;
import com.renvovan.daydaybaby.biz.userCenter.cache.UserCenterManager;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserCenterInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserInfo;
import com.renvovan.daydaybaby.biz.video.domain.VideoDecription;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.CommentPopup;
import com.renvovan.daydaybaby.common.ui.view.CommonDialog;
import com.renvovan.daydaybaby.common.utils.AnimationUtil;
import com.renvovan.daydaybaby.common.utils.NetworkUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.share.ShareUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放的页面
 */

public class VideoActivity extends BaseActivity implements CommentPresenter.CommentView, LiveDetailView {

    /**
     * Created at most once, by addCommentFragment; showLiveDetail pushes the description into it
     * and onCommentSuccess pushes newly posted comments.
     */
    private VideoCommentFragment commentFragment;
    /**
     * Set to this in onCreate; requestPlay, showNetworkDialog and showNetworkError use it for
     * network checks, dialogs and toasts.
     */
    Context context;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.video_player)
    SuperVideoPlayer video_player;
    @BindView(R.id.iv_thumb)
    ImageView iv_thumb;
    @BindView(R.id.ly_vip)
    LinearLayout ly_vip;
    @BindView(R.id.btn_play)
    ImageView btn_play;
    @BindView(R.id.iv_favorite)
    ImageView iv_favorite;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    private CommentPresenter commentPresenter;
    /**
     * Text of the last comment sent, read by onCommentSuccess to build the local entry; a second
     * send before the first answer overwrites it.
     */
    private String pendingComment;
    // START为首次播放请求，RESUME为恢复播放的请求，PLAY为网络切换到移动网络后的播放请求
    enum PlayAction {START, RESUME, PLAY}

    /**
     * Non-null only between registerNetworkReceiver and unregisterNetworkReceiver, which nulls it
     * so a second unregister does nothing.
     */
    private BroadcastReceiver networkReceiver;
    /**
     * Stays 0 when the id extra is missing or empty, and that 0 is still passed to the detail
     * load, the comment fragment and comments.
     */
    private int liveId = 0;
    /**
     * Set only by playVideo and never reset in this class.
     */
    boolean playStarted = false;

    private LivePresenter livePresenter;
    private LiveDetail liveDetail;
    /**
     * Set when the VIP page is opened, so the next onResume reloads the detail and the VIP gate is
     * recomputed instead of resuming playback; onResume clears it.
     */
    private boolean returnFromVip = false;
    /**
     * Starts true and is set false by showNetworkError; this class never sets it back to true.
     */
    boolean networkAvailable = true;
  
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_activity);
        // Binding has to follow setContentView so the views exist, and has to precede initData,
        // which calls methods on video_player.
        ButterKnife.bind(this);
        context = this;
        setToolbarVisible(false);//隐藏系统的toolbar
        initData();
        // The connectivity receiver is registered last and released in onDestroy through
        // unregisterNetworkReceiver.
        registerNetworkReceiver();
    }

    private void initData() {
        String toString = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(toString)) {
            // A non-numeric id makes parseInt throw here, which aborts onCreate.
            liveId = Integer.parseInt(toString);
        }

        //评论列表
        addCommentFragment();

        commentPresenter = new CommentPresenter();
        commentPresenter.setView(this);
        livePresenter = new LivePresenter(this, this);
        // The answer reaches showLiveDetail, which calls commentFragment.setDescription, so the
        // fragment has to be added above before this load starts.
        livePresenter.loadLiveDetail(liveId);

        video_player.setVideoPlayCallback(new OrientationToggleListener(this));
        video_player.setControllerShowInterface(new ControlsVisibilityListener(this));
    }

    private void addCommentFragment() {
        // The null check keeps a repeated call from adding a second fragment to the container.
        // liveId goes into the arguments bundle, so it must be parsed before this runs.
        if (commentFragment == null) {
            commentFragment = new VideoCommentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("liveId", liveId);
            commentFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.leaverMessageContainer, commentFragment).commit();
        }
    }

    /**
     * This override and setToolbarStyleWhite have empty bodies, so the BaseActivity versions do
     * not run for this screen.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void setToolbarStyleWhite() {
    }

    @Override
    public void onBackPressed() {
        //全屏播放时交给播放器处理
        if (video_player.isFullScreen()) {
            video_player.d();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the VIP page reloads the detail, and that reload passes through
        // showLiveDetail and requestPlay again.
        if (returnFromVip) {
            returnFromVip = false;
            livePresenter.loadLiveDetail(liveId);
        } else if (video_player != null) {
            if (video_player.getLastSeekTime() == 0) {//未播放过，只刷新播放状态
                // Passing false suppresses the error toast, because on the first resume after
                // onCreate the detail request can still be pending and liveDetail null.
                refreshPlayState(false);
                return;
            }

            if (NetworkUtils.isNetworkAvailableByMobile(this)) {
                //使用移动网络时先询问用户
                showNetworkDialog(PlayAction.RESUME);
            } else {
                video_player.b();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        video_player.a();
    }

    @Override
    protected void onDestroy() {
        if (video_player != null) {
            video_player.c();
        }
        unregisterNetworkReceiver();
        super.onDestroy();
    }

    @OnClick(R.id.btn_play)
    public void play(View view) {
        requestPlay();
    }

    private void requestPlay() {
        // Reached both from the play button and from showLiveDetail; without detail there is no
        // URL to play.
        if (liveDetail == null) {
            return;
        }

        // The analytics event and the playLive report go out before the network checks, so they
        // are recorded even when playback then stops for no network or waits on the mobile-network
        // dialog.
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(liveId));
        TCAgent.onEvent(this, "视频播放", "", map);
        livePresenter.playLive(liveId);

        // With no network at all this shows a toast, marks networkAvailable false and plays
        // nothing.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showNetworkError();
            return;
        }

        if (NetworkUtils.isNetworkAvailableByMobile(this)) {
            // 提示用户正在使用移动网络，是否继续播放
            showNetworkDialog(PlayAction.START);
            return;
        }

        playVideo();

    }

    @OnClick(R.id.ly_vip)
    public void openvip(View view) {
        returnFromVip = true;

        //打开vip的webview
        Bundle b = new Bundle();
        b.putString("load_url", HttpUrls.getVipUrl());
        b.putBoolean("is_auto_loading", true);
        DeepLinkRouter.openLink(this, "daydaybb://hybrid", b, 20);
    }

    @OnClick(R.id.ll_back)
    public void back(View view) {
        onBackPressed();
    }

    @OnClick(R.id.iv_favorite)
    public void favorite(View view) {
        // Tourist sessions are sent to the login check instead of toggling the favorite.
        if (AppPreferences.getInstance().isTouristLogin()) {
            DeepLinkRouter.openLink(VideoActivity.this, "daydaybb://login_check", null, 26);
        } else {
            if (liveDetail == null || liveDetail.getLiveInfo() == null) {
                return;
            }
            AnimationUtil.setScaleAnimation(iv_favorite, 1f, 0.7f, 1f, 0.7f, 0.4f, 0.4f, 300, 1, false);

            //当前已经收藏，点击即为取消收藏
            if (1 == liveDetail.getLiveInfo().getIsCollect()) {
                // isCollect 1 means collected, the same value updateFavorite uses to pick the
                // selected star.
                livePresenter.cancelCollectLive(liveId);
                //当前未收藏，点击即为收藏
            } else {
                livePresenter.collectLive(liveId);
            }
        }
    }

    @OnClick(R.id.iv_share)
    public void share() {
        if (liveDetail == null || liveDetail.getLiveInfo() == null) {
            return;
        }
        ShareUtils.share(this,
                liveDetail.getLiveInfo().getName(),
                liveDetail.getLiveInfo().getDescription(),
                liveDetail.getLiveInfo().getImageUrl(),
                HttpUrls.getVideoDetail(liveId));
    }

    @Override
    public void showLiveDetail(LiveDetail liveDetail) {
        // Stored before the null check so refreshPlayState sees the new value; a null detail hides
        // both controls and shows the error toast.
        this.liveDetail = liveDetail;

        //刷新播放状态
        refreshPlayState(true);
        if (liveDetail == null || liveDetail.getLiveInfo() == null) {
            return;
        }

        final VideoDecription dataBean = new VideoDecription();
        dataBean.title = liveDetail.getLiveInfo().getName();
        dataBean.description = liveDetail.getLiveInfo().getDescription();
        dataBean.watch = getWatchNum();
        dataBean.isPraised = liveDetail.getLiveInfo().getIsPraise();
        // The count shown adds virtual praise to real praise: 12 real and 30 virtual show 42, and
        // the virtual part is also kept on its own.
        dataBean.praiseNum = liveDetail.getLiveInfo().getPraiseNum() + liveDetail.getLiveInfo().getVirtualPraise();
        dataBean.virtualPraise = liveDetail.getLiveInfo().getVirtualPraise();
        dataBean.liveId = liveId;
        // commentFragment is non-null here because initData adds it before starting the load.
        commentFragment.setDescription(dataBean);
        //设置收藏状态与数量
        updateFavorite(liveDetail.getLiveInfo().getIsCollect(), liveDetail.getLiveInfo().getCollectNum());
        // Detail arrival starts the play flow without a button press, including the mobile-network
        // prompt.
        requestPlay();
    }

    /**
     * 根据视频与用户的VIP状态刷新播放状态
     */
    void refreshPlayState(boolean showError) {
        if (null != liveDetail && null != liveDetail.getLiveInfo()) {
            // The user's VIP state is parsed from the JSON cached in preferences on every call; a
            // missing record parses to null and counts as not VIP.
            GlideImageDisplayer.display(this, iv_thumb, liveDetail.getLiveInfo().getImageUrl());
            String json = AppPreferences.getInstance().getUserCenterInfo();
            UserCenterInfo userCenterInfo = JSON.parseObject(json, UserCenterInfo.class);
            //当前用户是否已开通VIP
            boolean isTrueVip = userCenterInfo != null && 1 == userCenterInfo.getVipInfo().getOpenStatus();

            //当前视频属于vip视频
            boolean isVipVideo = 1 == liveDetail.getLiveInfo().getIsVip();

            //视频属于vip，并且当前用户不是VIP，则显示开通VIP页面
            //1.只要用户已经开通VIP，则播放所有视频
            //2.视同属于正式VIP,普通用户需要开通VIP
            //3.视频非vip视频，普通用户都可以播放
            if (isVipVideo && !isTrueVip) {
                // Example: isVip 1 with openStatus 0 shows the VIP bar and hides play; isVip 0, or
                // openStatus 1, shows play and the thumbnail.
                ly_vip.setVisibility(View.VISIBLE);
                btn_play.setVisibility(View.GONE);
            } else {
                ly_vip.setVisibility(View.GONE);
                btn_play.setVisibility(View.VISIBLE);
                iv_thumb.setVisibility(View.VISIBLE);
            }
        } else {
            ly_vip.setVisibility(View.GONE);
            btn_play.setVisibility(View.GONE);
            // showError is true only when new detail has just arrived, so the toast appears once
            // per failed load and not on each resume.
            if (showError) {
                ToastUtils.show(this, getResources().getString(R.string.video_info_error), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void updatePraise(int status, long praiseNum) {

    }

    @Override
    public void updateFavorite(int status, long collectNum) {
        // Writes into the live info without a null check, so this may run only after detail has
        // loaded; showLiveDetail calls it after its own check.
        liveDetail.getLiveInfo().setIsCollect(status);
        liveDetail.getLiveInfo().setCollectNum(collectNum);
        if (1 == status) {
            iv_favorite.setImageResource(R.drawable.icon_star_select);
        } else {
            iv_favorite.setImageResource(R.drawable.icon_star_unselect);
        }
    }

    private String getWatchNum() {
        // Requires liveDetail and its live info to be non-null.
        return String.valueOf(liveDetail.getLiveInfo().getOnlineNum());
    }

    private String getFavoriteNum() {
        return String.valueOf(liveDetail.getLiveInfo().getVirtualJoin() + liveDetail.getLiveInfo().getCollectNum());
    }


    @OnClick(R.id.tv_publish_comment)
    public void onPostComment(View view) {
        // Tourist sessions go to the login check; otherwise a comment popup opens with a
        // MessageListener that holds this activity.
        if (AppPreferences.getInstance().isTouristLogin()) {
            TCAgent.onEvent(VideoActivity.this, "立即登入btn-引导页");
            DeepLinkRouter.openLink(VideoActivity.this, "daydaybb://login_check", null, 26);
        } else {
            CommentPopup orderPopup = new CommentPopup(this);
            orderPopup.setOnSendListener(new MessageListener(this));
            orderPopup.show(view);
        }
    }

    void sendComment(String comment) {
        // onCommentSuccess and onCommentFail both dismiss this wait dialog.
        showWaitDialog();
        // Saved before the request so onCommentSuccess can show the exact text that was posted.
        pendingComment = comment;
        CommentInfo commentInfo = new CommentInfo();
        commentInfo.setType(CommentType.LIVE);
        commentInfo.setContent(comment);
        commentInfo.setId(liveId);
        commentPresenter.sendComment(commentInfo);
    }

    @Override
    public void onCommentSuccess() {
        dismissWaitDialog();
        // The new comment is built locally from the cached user's icon and name and the current
        // time, not reloaded from the server.
        LiveComments.CommentInfosBean dataBean = new LiveComments.CommentInfosBean();
        UserInfo info = UserCenterManager.getInstance().getUserInfo();
        dataBean.setUserIcon(info.getUserIcon());
        dataBean.setUserName(info.getUserName());
        dataBean.setCreateTime(System.currentTimeMillis());
        dataBean.setContent(pendingComment);
        dataBean.setLayoutType(6);

        // Null check before the new comment is handed to the comment fragment.
        if (commentFragment != null) {
            commentFragment.setComment(dataBean);
        }
    }

    @Override
    public void onCommentFail() {
        dismissWaitDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (video_player != null) {
            //设置全屏显示
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // The fullscreen window flag is set on every configuration change, portrait included,
            // and this method never clears it.
            getWindow().getDecorView().invalidate();


            // In landscape both player dimensions come from the helper's width and height values;
            // in portrait only the width does, and the height comes from the helper given 230.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                float width = com.android.tedcoder.wkvideoplayer.b.a_2.getWidthInPx(this);
                float height = com.android.tedcoder.wkvideoplayer.b.a_2.getHeightInPx(this);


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

    void showNetworkDialog(PlayAction action) {
        String message = "";
        switch (action) {
            case START:
            case RESUME:
                // 使用移动网络播放的提示
                message = getResources().getString(R.string.network_mobile_to_play);
                break;
            case PLAY:
                // 更换网络状态后发现正在使用移动网络
                message = getResources().getString(R.string.network_changeto_mobile_to_play);
                break;
        }

        CommonDialog dialog = new CommonDialog.ConfirmDialogBuilder(context)
                .setMessage(message)
                .setNegativeButton(getString(R.string.cancel), new DismissDialogListener(this))
                .setPositiveButton(getString(R.string.yes), new PlayActionDialogListener(this, action))
                .create();
        // Neither the back key nor an outside touch closes the dialog, so the user has to choose
        // one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    final void playVideo() {
        // Reads the live info without a check, so callers must have loaded detail first; the
        // thumbnail and play button are hidden before the player is shown.
        iv_thumb.setVisibility(View.GONE);
        btn_play.setVisibility(View.GONE);
        video_player.setVisibility(View.VISIBLE);
        com.android.tedcoder.wkvideoplayer.a.a_2 info = new com.android.tedcoder.wkvideoplayer.a.a_2();
        com.android.tedcoder.wkvideoplayer.a.b fdUrl = new com.android.tedcoder.wkvideoplayer.a.b();
        fdUrl.setFormatUrl(liveDetail.getLiveInfo().getLiveUrl());
        // The player is given a list holding a single entry built from the live URL.
        ArrayList<com.android.tedcoder.wkvideoplayer.a.b> arrayList = new ArrayList<>();
        arrayList.add(fdUrl);
        info.setVideoName(liveDetail.getLiveInfo().getName());
        info.setVideoUrl(arrayList);
        video_player.a(info);
        playStarted = true;
    }

    final void showNetworkError() {
        ToastUtils.show(context, context.getResources().getString(R.string.app_exception_network_no), Toast.LENGTH_SHORT);
        // Besides the toast, this records that the network was found missing.
        networkAvailable = false;
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver(this);
        // The receiver listens for connectivity change broadcasts.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    protected void unregisterNetworkReceiver() {
        // Errors from unregisterReceiver, such as for a receiver that is not registered, are
        // caught and printed, so onDestroy still reaches super.onDestroy.
        try {
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
