/*
 * Shows one activity message as a header item followed by its comments, and lets the user reply to
 * it. The items list is the shared state: index 0 holds the message (layout type 5), and later
 * entries hold comments (type 6) or an empty-state placeholder (type -1). Each change is followed
 * by message 1 to the handler. initData takes the message from the intent or asks the presenter
 * for it, then requests the first comment page. Presenter results arrive in onCommentEvent and
 * EventBus events in userInfo, and praise, vote and comment counts go out as JSON inside a
 * SendMessageEvent.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.model.ListItem;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerAdapter;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;
import com.renvovan.daydaybaby.biz.activity.domain.Message;
import com.renvovan.daydaybaby.biz.activity.domain.MessageType;
import com.renvovan.daydaybaby.biz.activity.domain.SendMessageEvent;
import com.renvovan.daydaybaby.biz.discover.domain.LiveComments;
import com.renvovan.daydaybaby.biz.feed.holder.ItemInfo;
import com.renvovan.daydaybaby.biz.subscribe.domain.LoginRefreshEvent;
import com.renvovan.daydaybaby.biz.subscribe.presenter.CommentPresenter;
import com.renvovan.daydaybaby.biz.subscribe.view.CommentEventListener;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.CommentPopup;
import com.renvovan.daydaybaby.common.utils.Logger;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentFragment extends BaseRecyclerFragment implements CommentEventListener {
	BaseRecyclerAdapter commentAdapter;
	ArrayList<ListItem> items = new ArrayList<ListItem>();
	/**
	 * Stays -1 until initData reads the real id from the intent.
	 */
	int messageId = -1;
	private Handler handler=new CommentHandler(this);
	/**
	 * Null until the empty state is shown, and set back to null once a sent comment replaces it.
	 */
	private ItemInfo placeholder;
	CommentPresenter presenter;
	@Override
	protected void initView(View view) {
		super.initView(view);
		presenter= CommentPresenter.getInstance(getActivity());
		presenter.setShowInfoListener(this);
		setLoadMoreSetting();
		((BaseActivity)getActivity()).setViewTitle("评论");
		swipeRefreshLayout.setEnabled(false);/*不需要下拉刷新*/
		recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
		View inputView = inflater.inflate(R.layout.view_keybord_input, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		otherView.addView(inputView, params);
		inputView.findViewById(R.id.et_input).setOnClickListener(new CommentClickListener(this, view));
		// Paired with unregister in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onRefreshData() {
		/*禁用下拉刷新*/
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	protected void onLoadMoreData() {
		// When the last item is a comment, its createTime is the cursor. Otherwise (no item, only
		// the header, or the placeholder) there is no comment yet and loading starts from time 0.
		if(!items.isEmpty() && items.get(items.size() - 1) instanceof LiveComments.CommentInfosBean) {
			Logger.debug("dbg","====="+(((LiveComments.CommentInfosBean) items.get(items.size() - 1)).getCreateTime())+"  =="+(((LiveComments.CommentInfosBean) items.get(items.size() - 1))).getContent());
			presenter.getComments(messageId,((LiveComments.CommentInfosBean) items.get(items.size() - 1)).getCreateTime());
		}else{
			presenter.getComments(messageId,0);
		}
	}
	@Override
	protected RecyclerView.Adapter getRecyclerAdapter() {
		commentAdapter = new BaseRecyclerAdapter<>(getActivity());
		return commentAdapter;
	}

	@Override
	protected void initData() {
		// A ready ActivityMessage becomes the header at once. Otherwise only "message_id" is read
		// and the message arrives later as USER_MESSAGE, inserted at index 0 so it still comes
		// before comments that arrived first. Both paths request the first comment page from time
		// 0.
		ActivityMessage serializable = (ActivityMessage) getActivity().getIntent().getExtras().getSerializable("comments");
		if(serializable==null) {
			messageId = (Integer) getActivity().getIntent().getExtras().getSerializable("message_id");
			presenter.getMessageComment(messageId);
		}else{
			messageId=serializable.getMessageId();
			serializable.setLayoutType(5);
			items.add(serializable);
			handler.sendEmptyMessage(1);
		}
		presenter.getComments(messageId,0);
	}

	/*回复*/
	public void onReplyClick(View view) {
		// A tourist user is recorded as an analytics event and sent to the login check link
		// instead of getting the input popup.
		if (AppPreferences.getInstance().isTouristLogin()) {
			TCAgent.onEvent(getActivity(), "立即登入btn-回复评论");
			DeepLinkRouter.openLink(getActivity(), "daydaybb://login_check", null, 26);
		} else {
			/*有 输入框评论*/
			CommentPopup popup = new CommentPopup(getActivity());
			popup.setOnSendListener(new CommentCallback(this));
			popup.show(view);
		}
	}
	/**
	 * Sticky, so the last posted event is also delivered when this fragment registers. Praise and
	 * vote events carry the id of their message; only those for the header message change it.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void userInfo(EventBusUserInfo userInfo) {
		// equals on the boxed id is true only when the event's object is an Integer of the same
		// value, so an id of another type never matches.
		boolean forHeader = !items.isEmpty() && items.get(0) instanceof ActivityMessage
				&& Integer.valueOf(((ActivityMessage) items.get(0)).getMessageId()).equals(userInfo.getObj());
		switch (userInfo.getType()) {
			case COMMENT_PRAISE:/*点赞*/
				if (!forHeader) break;
				ActivityMessage praisedMessage= (ActivityMessage) items.get(0);
				// Praise toggles. Example: a praised message with 5 praises becomes not praised
				// with 4, and ("praise", 4, "no") is broadcast.
				if(praisedMessage.getIsPraised().equals("yes")){
					praisedMessage.setIsPraised("no");
					praisedMessage.setPraiseCount(praisedMessage.getPraiseCount()-1);
					sendPraiseMessage("praise",praisedMessage.getPraiseCount(),"no");
				}else {
					praisedMessage.setIsPraised("yes");
					praisedMessage.setPraiseCount(praisedMessage.getPraiseCount()+1);
					sendPraiseMessage("praise",praisedMessage.getPraiseCount(),"yes");
				}

				break;
			case COMMENT_VOTE:/*投票*/
				if (!forHeader) break;
				ActivityMessage votedMessage= (ActivityMessage) items.get(0);
				// A vote is only ever added, never withdrawn, and its broadcast passes "no" in the
				// isPraised slot.
				votedMessage.setIsVoted("yes");
				votedMessage.setVoteCount(votedMessage.getVoteCount()+1);
				sendPraiseMessage("voted",votedMessage.getVoteCount(),"no");
				break;
			case SEND_COMMENT:/*发送新闻评论*/
				onReplyClick(rootView);
				break;
		}
		// Runs for every event type, including types that matched no case and events for another
		// message.
		handler.sendEmptyMessage(1);
	}

	private void sendPraiseMessage(String praise, int praiseCount, String isPraised) {
		// One JSON shape serves praise, vote and comment counts: type names the count that
		// changed, num is its new value, and messageId is this fragment's. Each is sent as a
		// COMMENT_PRAISE message.
		JSONObject object=new JSONObject();
		try {
			object.put("type",praise);
			object.put("num",praiseCount);
			object.put("isPraised",isPraised);
			object.put("messageId",messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Message message = new Message();
		message.setContent(object.toString());
		message.setType(MessageType.COMMENT_PRAISE);
		SendMessageEvent event = new SendMessageEvent(message);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onCommentEvent(Object obj, CommentEventType type) {
		switch (type){
			case COMMENTS:
				ArrayList<LiveComments.CommentInfosBean> params= (ArrayList<LiveComments.CommentInfosBean>) obj;
				if (params!=null&&params.size()>0){
					for (int i = 0; i < params.size(); i++) {
						params.get(i).setLayoutType(6);
					}
					// A non-empty page replaces the placeholder and is appended after the earlier
					// pages.
					if(items.contains(placeholder)){
						items.remove(placeholder);
					}
					items.addAll(params);
					handler.sendEmptyMessage(1);

				}else{
					// An empty reply with only the header listed means the message has no
					// comments, so the placeholder is shown. With comments already listed, the
					// load-more footer is set to state 2 instead.
					if(items.size()==1){
						showEmptyPlaceholder();
					}else{
						loadMoreAdapter.setPageState(2);
						notifyAdapterChanged();
					}
				}
				break;
			case SEND_COMMENT_SUCCESS:
			{
				if(items.contains(placeholder)) {
					items.remove(placeholder);
					placeholder=null;
				}
				LiveComments.CommentInfosBean bean= (LiveComments.CommentInfosBean) obj;
				bean.setLayoutType(6);

				((ActivityMessage)items.get(0)).setCommentCount(((ActivityMessage)items.get(0)).getCommentCount()+1);
				items.add(1,bean);
				handler.sendEmptyMessage(1);
				sendPraiseMessage("comment",((ActivityMessage)items.get(0)).getCommentCount(),"no");
			}
			break;
			case USER_MESSAGE:
				ActivityMessage bean= (ActivityMessage) obj;
				bean.setLayoutType(5);
				items.add(0,bean);
				handler.sendEmptyMessage(1);
			break;
		}
	}

	private void showEmptyPlaceholder() {
		placeholder = new ItemInfo();
		placeholder.setLayoutType(-1);
		placeholder.type = R.drawable.no_comment;
		items.add(placeholder);
		handler.sendEmptyMessage(1);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onLoginRefreshEvent(LoginRefreshEvent event){

	}
}
