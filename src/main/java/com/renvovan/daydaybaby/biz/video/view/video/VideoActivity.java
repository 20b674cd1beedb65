/*
 * Shows one live or video item: its thumbnail, a VIP gate, favorite and share buttons, a player
 * and a comment list. onCreate reads the item id, attaches VideoCommentFragment and asks
 * DiscoverPresenter for the detail. When the detail arrives, the views and favorite icon are
 * updated, a description header goes to the comment fragment, and startPlayFlow checks the network
 * before playVideo feeds the URL to the player. liveDetail is the shared state that almost every
 * handler reads. A connectivity receiver lives from onCreate to onDestroy.
 */
package com.renvovan.daydaybaby.biz.video.view.video;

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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.router.Router;
import com.renvovan.daydaybaby.biz.activity.domain.CommentInfo;
import com.renvovan.daydaybaby.biz.activity.domain.CommentType;
import com.renvovan.daydaybaby.biz.activity.presenter.ActivityPresenter;
import com.renvovan.daydaybaby.biz.activity.presenter.CommentView;
import com.renvovan.daydaybaby.biz.discover.domain.LiveComments;
import com.renvovan.daydaybaby.biz.discover.domain.LiveDetail;
import com.renvovan.daydaybaby.biz.discover.presenter.DiscoverPresenter;
import com.renvovan.daydaybaby.biz.discover.view.LiveDetailView;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserCenterInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserInfo;
import com.renvovan.daydaybaby.biz.userCenter.manager.UserInfoManager;
import com.renvovan.daydaybaby.biz.video.domain.VideoDecription;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.http.ServerUrls;
import com.renvovan.daydaybaby.common.session.UserSession;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.CommentDialog;
import com.renvovan.daydaybaby.common.ui.view.CustomDialog;
import com.renvovan.daydaybaby.common.ui.view.CustomDialogBuilder;
import com.renvovan.daydaybaby.common.util.AnimationUtil;
import com.renvovan.daydaybaby.common.util.NetworkUtil;
import com.renvovan.daydaybaby.common.util.ToastUtil;
import com.renvovan.daydaybaby.share.ShareUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoActivity extends BaseActivity implements CommentView, LiveDetailView {

	@BindView(R.id.video_player)
	SuperVideoPlayer video_player;

	@BindView(R.id.iv_thumb)
	ImageView iv_thumb;
	@BindView(R.id.btn_play)
	ImageView btn_play;

	@BindView(R.id.iv_share)
	ImageView iv_share;

	@BindView(R.id.ll_back)
	LinearLayout ll_back;

	@BindView(R.id.ly_vip)
	LinearLayout ly_vip;

	@BindView(R.id.iv_favorite)
	ImageView iv_favorite;

	Context context;

	private LiveDetail liveDetail;

	private DiscoverPresenter discoverPresenter;
	private ActivityPresenter activityPresenter;

	private VideoCommentFragment commentFragment;

	/**
	 * Stays 0 when the intent has no "id" extra. A non-numeric extra makes Integer.parseInt throw
	 * during onCreate.
	 */
	private int liveId = 0;
	boolean isPlaying = false;

	private String pendingComment;

	/**
	 * Set when the VIP page is opened, so that onResume reloads the detail instead of resuming
	 * playback.
	 */
	private boolean vipOpened = false;

	private BroadcastReceiver networkReceiver;

	boolean canPlay = true;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);
		context = this;
		setToolbarVisible(false);
		initPresenters();
		registerNetworkReceiver();
	}

	private void initPresenters() {
		String id = getIntent().getStringExtra("id");
		if (!TextUtils.isEmpty(id)) {
			liveId = Integer.parseInt(id);
		}
		// Must run after liveId is parsed, because the fragment receives liveId through its
		// arguments bundle.
		addCommentFragment();
		activityPresenter = new ActivityPresenter();
		activityPresenter.attachView(this);
		discoverPresenter = new DiscoverPresenter(this, this);
		// The loaded detail is expected back through the LiveDetailView callbacks,
		// onLiveDetailLoaded and updateFavorite.
		discoverPresenter.loadLiveDetail(liveId);
		video_player.setVideoPlayCallback(new VideoPlayCallback(this));
		video_player.setControllerShowInterface(new ControllerShowListener(this));
	}

	private void addCommentFragment() {
		if (commentFragment == null) {
			commentFragment = new VideoCommentFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("liveId", liveId);
			commentFragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_comments, commentFragment)
					.commit();
		}


	}


	@Override
	protected void setStatusBar() {

	}

	@Override
	protected void setToolbarStyleWhite() {

	}

	@Override
	public void onBackPressed() {
		// While the player is full screen, the back key is handed to the player and the activity
		// is not finished.
		if (video_player.isFullScreen()) {
			video_player.d();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (vipOpened) {//VIP播放的情况，开通VIP后重新加载页面，视为新页面
			discoverPresenter.loadLiveDetail(liveId);
		} else if (video_player != null) {
			// A zero last seek time is handled like a fresh page: with showError false, a missing
			// detail hides the VIP panel and play button without an error toast. Otherwise, on
			// mobile data the user must confirm resuming through the RESUME dialog.
			if (video_player.getLastSeekTime() == 0) {
				updateViews(false);
			} else {
				if (NetworkUtil.isNetworkAvailableByMobile(this)) {
					showPlayDialog(PlayAction.RESUME);
				} else {
					video_player.b();
				}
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

	//=================Click Events==================
	@OnClick(R.id.btn_play)
	public void play(View view) {
		startPlayFlow();
	}

	/**
	 * 主要播放流程
	 */
	private void startPlayFlow() {
		// Does nothing until a detail has loaded. The TalkingData event and recordPlay are sent
		// before the network check, so a play attempt is counted even when there is no network.
		// Order of outcomes: no network shows a toast, mobile data asks first, anything else plays
		// at once.
		if (liveDetail != null) {
			Map<String, String> info = new HashMap<>();
			info.put("id", String.valueOf(liveId));
			TCAgent.onEvent(this, "视频播放", "", info);
			discoverPresenter.recordPlay(liveId);
			if (!NetworkUtil.isNetworkAvailable(context)) {
				showNoNetwork();
			} else if (NetworkUtil.isNetworkAvailableByMobile(this)) {//4G
				showPlayDialog(PlayAction.START);
			} else {
				playVideo();
			}
		}
	}

	@OnClick(R.id.btn_open_vip)
	public void openvip(View view) {
		// Request code 20 opens the hybrid VIP page. The flag makes the next onResume reload the
		// detail, so a newly opened VIP is seen by updateViews.
		vipOpened = true;
		Bundle bundle = new Bundle();
		bundle.putString("load_url", ServerUrls.getVipUrl());
		bundle.putBoolean("is_auto_loading", true);
		Router.open(this, "daydaybb://hybrid", bundle, 20);
	}

	@OnClick(R.id.ll_back)
	public void back(View view) {
		onBackPressed();
	}

	@OnClick(R.id.iv_favorite)
	public void favorite(View view) {
		// Guests are sent to the login check with request code 26 instead of changing the
		// favorite.
		if (UserSession.getInstance().isTouristLogin()) {
			Router.open(this, "daydaybb://login_check", null, 26);
		} else {
			//收藏按钮缩放动效
			AnimationUtil.setScaleAnimation(
					this.iv_favorite, 1f, 0.7f, 1f, 0.7f, 0.4f, 0.4f, 300, 1, false);
			// The scale animation above plays even if this returns early.
			if (liveDetail == null || liveDetail.getLiveInfo() == null) {
				return;
			}
			// The current isCollect value picks the toggle direction: 1 means cancel, anything
			// else means add.
			if (1 == liveDetail.getLiveInfo().getIsCollect()) {
				discoverPresenter.cancelFavorite(liveId);
			} else {
				discoverPresenter.addFavorite(liveId);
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
				ServerUrls.getVideoDetail(liveId));
	}

	// Called when the live detail has loaded.
	@Override
	public void onLiveDetailLoaded(LiveDetail result) {
		this.liveDetail = result;

		// Runs before the null check so that a null result or missing info still hides the buttons
		// and shows the network error toast.
		updateViews(true);
		if (liveDetail == null || liveDetail.getLiveInfo() == null) {
			return;
		}

		VideoDecription decription = new VideoDecription();
		decription.title = liveDetail.getLiveInfo().getName();
		decription.description = liveDetail.getLiveInfo().getDescription();
		decription.watch = getWatchNum();
		decription.isPraised = liveDetail.getLiveInfo().getIsPraise();
		// The displayed praise count adds the virtual count, e.g. 12 real plus 100 virtual gives
		// 112.
		decription.praiseNum = liveDetail.getLiveInfo().getPraiseNum() + liveDetail.getLiveInfo()
				.getVirtualPraise();
		decription.liveId = liveId;
		// commentFragment is never null here because addCommentFragment ran in onCreate.
		// setDescription places this header at index 0 of the comment list.
		commentFragment.setDescription(decription);
		updateFavorite(liveDetail.getLiveInfo().getIsCollect(), liveDetail.getLiveInfo().getCollectNum());

		// Playback starts on its own once the detail loads, subject to the network checks in
		// startPlayFlow.
		startPlayFlow();
	}

	private void updateViews(boolean showError) {
		if (liveDetail != null && liveDetail.getLiveInfo() != null) {
			GlideImageDisplayer.display(this, iv_thumb, liveDetail.getLiveInfo()
					.getImageUrl());
			// VIP status comes from the user-center JSON stored in UserSession. A null parse
			// result counts as not VIP.
			UserCenterInfo userCenterInfo = JSON.parseObject(UserSession
					.getInstance().getUserCenterInfo(), UserCenterInfo.class);
			//判断该用户是否开通VIP
			boolean isVIP = false;
			if (userCenterInfo != null && 1 == userCenterInfo
					.getVipInfo().getOpenStatus()) {
				isVIP = true;
			}
			boolean isSVIP = false;
			if (1 == liveDetail.getLiveInfo().getIsVip()) {
				isSVIP = true;
			}
			// Only the case where the content requires VIP (isVip 1) and the user's openStatus is
			// not 1 shows the VIP panel instead of the play button. For example, content 1 with
			// user 0 shows the panel, while content 1 with user 1 or content 0 shows the play
			// button.
			if (isSVIP && !isVIP) {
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
			if (showError) {
				ToastUtil.show(this, getResources().getString(R.string.am_text_network_error), Toast
						.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onFavoriteChanged(int favoriteState, long favoriteCount) {

	}

	/**
	 * Requires liveDetail and its info to be non-null. The new state is written back into
	 * liveDetail so the next favorite tap toggles the other way.
	 */
	@Override
	public void updateFavorite(int favoriteState, long favoriteCount) {
		liveDetail.getLiveInfo().setIsCollect(favoriteState);
		liveDetail.getLiveInfo().setCollectNum(favoriteCount);
		if (1 == favoriteState) {
			iv_favorite.setImageResource(R.mipmap.favorite);
		} else {
			iv_favorite.setImageResource(R.mipmap.no_favorite);
		}
	}

	private String getWatchNum() {
		return String.valueOf(liveDetail.getLiveInfo().getOnlineNum());
	}

	private String getFavoriteNum() {
		return String.valueOf(liveDetail.getLiveInfo().getVirtualJoin() + liveDetail.getLiveInfo()
				.getCollectNum());
	}

	@OnClick(R.id.iv_send_comment)
	public void onPostComment(View view) {
		// Guests are routed to the login check with request code 26. Signed-in users get a
		// CommentDialog whose PostCommentListener is built with this activity.
		if (UserSession.getInstance().isTouristLogin()) {
			TCAgent.onEvent(this, "立即登入btn-引导页");
			Router.open(this, "daydaybb://login_check", null, 26);
		} else {
			CommentDialog dialog = new CommentDialog(this);
			dialog.setCommentListener(new PostCommentListener(this));
			dialog.show(view);
		}
	}

	private void sendComment(String comment) {
		// The wait dialog is dismissed by onCommentPosted or onCommentFailed. The text is kept in
		// pendingComment so the success callback can show it without reloading the list.
		showWaitDialog();
		this.pendingComment = comment;
		CommentInfo commentInfo = new CommentInfo();
		commentInfo.setType(CommentType.LIVE);
		commentInfo.setContent(comment);
		commentInfo.setId(liveId);
		activityPresenter.publishComment(commentInfo);
	}

	@Override
	public void onCommentPosted() {
		dismissWaitDialog();
		// Builds the new comment locally from the current user's icon and name and the current
		// time. It is inserted at index 1, just below the description header.
		LiveComments.CommentInfosBean commentInfoBean = new LiveComments.CommentInfosBean();
		UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
		commentInfoBean.setUserIcon(userInfo.getUserIcon());
		commentInfoBean.setUserName(userInfo.getUserName());
		commentInfoBean.setCreateTime(System.currentTimeMillis());
		commentInfoBean.setContent(pendingComment);
		// Layout type 6 matches the type VideoCommentFragment gives loaded comments. This bean
		// sets no id.
		commentInfoBean.setLayoutType(6);
		if (commentFragment != null) {
			commentFragment.setComment(commentInfoBean);
		}
	}

	@Override
	public void onCommentFailed() {
		dismissWaitDialog();
	}

	/**
	 * Resizes the player for the new orientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (video_player != null) {
			// The fullscreen window flag is set on every orientation change, portrait included.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().getDecorView().invalidate();

			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// Landscape sizes the player to the full width and height that a_2 reports for
				// this activity.
				float width = com.android.tedcoder.wkvideoplayer.b.a_2.getWidthInPx(this);
				float height = com.android.tedcoder.wkvideoplayer.b.a_2.getHeightInPx(this);
				video_player.getLayoutParams().height = (int) height;
				video_player.getLayoutParams().width = (int) width;


			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// Portrait keeps the full width, and the height is taken from a_2.a with 230.0F.
				float width = com.android.tedcoder.wkvideoplayer.b.a_2.getWidthInPx(this);
				float height = com.android.tedcoder.wkvideoplayer.b.a_2.a(this,
						230.0F);
				video_player.getLayoutParams().height = (int) height;
				video_player.getLayoutParams().width = (int) width;
			}
			video_player.setBackgroundResource(R.color.black_080808);
		}
	}

	private void showPlayDialog(final PlayAction action) {
		String tip = "";

		// START and RESUME share the first mobile-data tip, while PLAY uses the other tip. Any
		// other action leaves the message empty.
		switch (action) {
			case START:
			case RESUME:
				tip = getResources().getString(R.string.am_text_net_4g_tip1);
				break;

			case PLAY:
				tip = getResources().getString(R.string.am_text_net_4g_tip);
				break;
			default:
				break;
		}
		CustomDialog dlg = new CustomDialogBuilder(context)
				.setMessage(tip)
				.setNegativeButton(getString(R.string.am_text_cancel), new PlayCancelListener(this))
				.setPositiveButton(getString(R.string.uc_text_confirm), new PlayConfirmListener(this, action))
				.create();
		// The dialog cannot be dismissed by touching outside or pressing back, so one of the two
		// buttons must be chosen. The confirm listener receives the action that opened it.
		dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(false);
		dlg.show();
	}

	/**
	 * Requires a loaded detail with info. The player model holds a single entry built from
	 * liveUrl, together with the item's name.
	 */
	final void playVideo() {
		iv_thumb.setVisibility(View.GONE);
		btn_play.setVisibility(View.GONE);
		video_player.setVisibility(View.VISIBLE);

		com.android.tedcoder.wkvideoplayer.a.a_2 videoModel = new com.android.tedcoder.wkvideoplayer.a.a_2();
		com.android.tedcoder.wkvideoplayer.a.b videoUrl = new com.android.tedcoder.wkvideoplayer.a.b();
		videoUrl.setFormatUrl(liveDetail.getLiveInfo().getLiveUrl());
		ArrayList<com.android.tedcoder.wkvideoplayer.a.b> videoUrlList = new ArrayList<>();
		videoUrlList.add(videoUrl);
		videoModel.setVideoName(liveDetail.getLiveInfo().getName());
		videoModel.setVideoUrl(videoUrlList);
		video_player.a(videoModel);
		isPlaying = true;
	}

	/**
	 * Shows the no-network toast and clears canPlay.
	 */
	final void showNoNetwork() {
		ToastUtil.show(context, getResources().getString(R.string.am_text_no_network), Toast
				.LENGTH_SHORT);
		canPlay = false;
	}

	private void registerNetworkReceiver() {
		// Listens for CONNECTIVITY_ACTION broadcasts through NetworkChangeReceiver, which is given
		// this activity.
		networkReceiver = new NetworkChangeReceiver(this);
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
	}

	protected void unregisterNetworkReceiver() {
		// The field is cleared after unregistering, so a second call does nothing. Any exception
		// thrown by unregisterReceiver is printed, not rethrown.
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
