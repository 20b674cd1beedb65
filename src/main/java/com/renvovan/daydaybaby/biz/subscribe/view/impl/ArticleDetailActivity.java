/*
 * Activity that shows one article in a NoTitleHybridFragment loading the article detail URL, and
 * lets the user comment on it. onCreate reads the id extra, hosts the fragment and creates a
 * CommentPresenter whose view callbacks are onCommentSuccess and onCommentFail. Tapping the input
 * opens a CommentPopup; on a successful post the web page is notified and the keyboard is hidden.
 * Every pause posts a "device.onPause" event on the default EventBus.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.activity.domain.CommentInfo;
import com.renvovan.daydaybaby.biz.activity.domain.CommentType;
import com.renvovan.daydaybaby.biz.activity.domain.SendMessageEvent;
import com.renvovan.daydaybaby.biz.activity.presenter.CommentPresenter;
import com.renvovan.daydaybaby.common.utils.KeyboardUtils;
import com.renvovan.daydaybaby.common.utils.Logger;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.CommentPopup;
import com.renvovan.daydaybaby.hybrid.ui.HybridFragment;
import com.renvovan.daydaybaby.hybrid.ui.NoTitleHybridFragment;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class ArticleDetailActivity extends BaseActivity implements CommentPresenter.CommentView {
	/**
	 * Serves as both the fragment transaction tag and the log tag; its value is HybridFragment's
	 * simple class name, not this activity's.
	 */
	public static final String TAG = HybridFragment.class.getSimpleName();

	/**
	 * Stays 0 when the intent has no usable id, and that 0 is then used both in the detail URL and
	 * in any posted comment.
	 */
	private int articleId;
	/**
	 * The weak reference does not keep the fragment alive, and the field stays null if
	 * loadDetailFragment fails.
	 */
	private WeakReference<HybridFragment> fragmentRef;
	private CommentPresenter presenter;

	// Posts a comment on behalf of the given activity.
	static void sendComment(ArticleDetailActivity activity, String comment) {
		// postComment is private, so this static method lets other classes in the package start a
		// post.
		activity.postComment(comment);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_detail);
		// Wires the comment bar (et_input) to onPostComment through ArticleDetailActivity_ViewBinder.
		ButterKnife.bind(this);
		// The presenter is created after the fragment, but clicks reach postComment only after
		// onCreate returns, so it is set by then.
		this.loadDetailFragment(getIntent());
		presenter = new CommentPresenter();
		presenter.setView(this);
	}

	protected void loadDetailFragment(Intent intent) {
		setToolbarVisible(false);
		if (intent == null) {
			throw new RuntimeException("you must provide a page info to display");
		}
		try {
			final HybridFragment fragment = NoTitleHybridFragment.class.newInstance();
			String id = intent.getStringExtra("id");
			// A non-numeric id such as "abc" makes parseInt throw; the catch logs it, no fragment
			// is attached and fragmentRef stays null.
			if (!TextUtils.isEmpty(id)) {
				articleId = Integer.parseInt(id);
			}

			Bundle bundle = new Bundle();
			bundle.putString("load_url", HttpUrls.getArticleDetailUrl(articleId));
			bundle.putBoolean("is_auto_loading", true);
			fragment.setArguments(bundle);

			FragmentManager fManager = getSupportFragmentManager();
			FragmentTransaction ft = fManager.beginTransaction();
			ft.replace(R.id.container, fragment, TAG);
			ft.commitAllowingStateLoss();

			fragmentRef = new WeakReference<>(fragment);
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
			e.printStackTrace();
		}
	}

	@OnClick(R.id.et_input)
	public void onPostComment(View anchorView) {
		// Tourist sessions are sent to the login check link, and no popup opens.
		if (AppPreferences.getInstance().isTouristLogin()) {
			DeepLinkRouter.openLink(this, "daydaybb://login_check", null, 25);
			return;
		}

		CommentPopup popup = new CommentPopup(this);
		popup.setOnSendListener(new ArticleDetailCallback(this));
		popup.show(anchorView);
	}

	private void postComment(String comment) {
		// Both onCommentSuccess and onCommentFail dismiss this dialog.
		showWaitDialog();
		CommentInfo info = new CommentInfo();
		info.setType(CommentType.ARTICLE);
		info.setContent(comment);
		info.setId(articleId);

		presenter.sendComment(info);
	}

	@Override
	public void onCommentSuccess() {
		dismissWaitDialog();
		// The fragment may be gone or never attached, and in that case the web page is not told
		// about the new comment.
		HybridFragment fragment = fragmentRef != null ? fragmentRef.get() : null;
		if (fragment != null) {
			fragment.notifyWebClient("comment.send", "");
		}
		KeyboardUtils.hideKeyboard(this);
	}

	@Override
	public void onCommentFail() {
		dismissWaitDialog();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sendPauseEvent();
	}

	private void sendPauseEvent() {
		SendMessageEvent event = new SendMessageEvent();
		event.setEvent("device.onPause");
		EventBus.getDefault().post(event);
	}
}
