/*
 * Shows an activity's participant messages in a paged list with pull-to-refresh and load-more.
 * Each load calls ActivityPresenter.queryActivityMessages with the cursor lastDate, and
 * showMessageList either replaces or appends the results and sets the footer state. Votes go from
 * showMessage to the presenter and come back in showVoteResult. Sticky EventBus events from other
 * screens adjust praise, comment and vote counts in place, and a login change reloads from the
 * first page. The first load is posted to uiHandler from initData, which needs the presenter
 * created just before it.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;
import com.renvovan.daydaybaby.biz.activity.domain.VoteMessageResult;
import com.renvovan.daydaybaby.biz.activity.presenter.ActivityPresenter;
import com.renvovan.daydaybaby.biz.activity.view.ActivityMessageView;
import com.renvovan.daydaybaby.biz.subscribe.domain.LoginRefreshEvent;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.adapter.LoadMoreWrapperAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityMessageFragment extends BaseRecyclerFragment implements ActivityMessageView {
  private ActivityPresenter presenter;
  private long activityId;
  /**
   * Paging cursor: 0 asks for the first page, and any other value is the createDate of the last
   * message already shown.
   */
  private long lastDate;

  private List<ActivityMessage> messages = new ArrayList<>();


  @Override
  protected void onRefreshData() {
    lastDate = 0;
    loadMessages();
  }

  @Override
  protected void onLoadMoreData() {
    // Expects at least one loaded message; for example, if the last one has createDate 5000, the
    // next query passes 5000 as lastDate.
    lastDate = messages.get(messages.size() - 1).getCreateDate();
    loadMessages();
  }

  @Override
  protected void initView(View view) {
    super.initView(view);
    ((BaseActivity) getActivity()).setViewTitle("参与用户");
    EventBus.getDefault().register(this);
  }

  @Override
  protected RecyclerView.Adapter getRecyclerAdapter() {
    // The adapter gets this same messages list, so clearing or appending to it and calling
    // notifyDataSetChanged on the wrapper updates the rows.
    return new ActivityMessageAdapter(getContext(), messages,this);
  }

  @Override
  protected void initData() {
    presenter = new ActivityPresenter(context, this);
    Bundle bundle = getArguments();
    if (bundle != null) {
      String activityIdStr = bundle.getString("activityId");
      if (!TextUtils.isEmpty(activityIdStr)) {
        activityId = Long.parseLong(activityIdStr);
      }
    }

    // The first load goes through uiHandler; onHandleMessage ignores msg.what, so any message on
    // it reloads with the current lastDate.
    uiHandler.sendEmptyMessage(0);
  }

  @Override
  protected void onHandleMessage(Message msg) {
    loadMessages();
  }

  private void loadMessages() {
    presenter.queryActivityMessages(activityId, lastDate);
  }


  @Override
  public void showMessageList(List<ActivityMessage> activityMessages) {
    swipeRefreshLayout.setRefreshing(false);
    if (CollectionUtils.isNotEmpty(activityMessages)) {
      // 不足一页（20条）时不再加载更多
      if (activityMessages.size() < 20) {
        loadMoreAdapter.setPageState(2);
      } else {
        loadMoreAdapter.setPageState(LoadMoreWrapperAdapter.STATE_MORE);
      }
      // On refresh isLoadingMore is false, so the old list is replaced; on load-more the new page
      // is appended.
      if (!isLoadingMore) {
        messages.clear();
      }
      messages.addAll(activityMessages);
      loadMoreAdapter.notifyDataSetChanged();
    } else {
      loadMoreAdapter.setPageState(2);
    }
  }

  @Override
  public void showMessage(ActivityMessage activityMessage) {
    // Sends a vote for the given message through the presenter; the outcome comes back in
    // showVoteResult.
    presenter.voteMessage(activityMessage);
  }

  @Override
  public void showVoteResult(VoteMessageResult voteMessageResult, ActivityMessage targetMessage) {
    // A null result leaves the message unchanged; otherwise the local copy is marked voted and its
    // count raised by one, with no reload.
    if (voteMessageResult != null) {
      targetMessage.setIsVoted("yes");
      targetMessage.setVoteCount(targetMessage.getVoteCount() + 1);
      loadMoreAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 同步点赞、评论数和投票状态
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void userInfo(EventBusUserInfo event) {
    // The event object is the message id to match against the loaded list; events carrying
    // anything else (SEND_NUM, INTEGRATION_CHANGE, child info...) are not for this list.
    if (!(event.getObj() instanceof Integer)) {
      return;
    }
    int objectId = (int) event.getObj();
    switch (event.getType()) {
      // Praise toggles the message: "yes" becomes "no" with the count lowered by one, and anything
      // else becomes "yes" with the count raised, e.g. 3 praises become 4.
      case COMMENT_PRAISE:

        for (int i = 0; i < messages.size(); i++) {
          if (objectId == messages.get(i).getMessageId()) {
            if (messages.get(i).getIsPraised().equals("yes")) {
              messages.get(i).setIsPraised("no");
              messages.get(i).setPraiseCount(messages.get(i).getPraiseCount() - 1);
            } else {
              messages.get(i).setIsPraised("yes");
              messages.get(i).setPraiseCount(messages.get(i).getPraiseCount() + 1);
            }
          }
        }
        break;
      case COMMENT_SUCCESS:
        for (int i = 0; i < messages.size(); i++) {
          if (objectId == messages.get(i).getMessageId()) {

            messages.get(i).setCommentCount(messages.get(i).getCommentCount() + 1);
          }
        }
        break;
      // Adds one vote and marks the message voted, the same local change showVoteResult makes.
      case COMMENT_VOTE:
        for (int i = 0; i < messages.size(); i++) {
          if (objectId == messages.get(i).getMessageId()) {

            messages.get(i).setVoteCount(messages.get(i).getVoteCount() + 1);
            messages.get(i).setIsVoted("yes");
          }
        }
        break;
      default:
        break;
    }
    // The adapter is refreshed for every Integer event, including types that fall to default.
    loadMoreAdapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in initView, so no events reach a destroyed fragment.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops a voice clip still playing when the list's views are torn down, using
    // VoiceDisplayView's static playing state.
    if (VoiceDisplayView.playingView != null && VoiceDisplayView.isPlaying) {
      VoiceDisplayView.playingView.stopPlaying();
    }
  }

  /**
   * 刷新
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onLoginRefreshEvent(LoginRefreshEvent event){
    // A login change reloads the first page through the UI handler.
    isLoadingMore = false;
    lastDate = 0;
    uiHandler.sendEmptyMessage(0);
  }
}
