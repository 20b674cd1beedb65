/*
 * Shows the Hyphenate conversation list, with a fixed name and icon for the two CustomConversation
 * ids. The presenter loads conversations in initData and again on every received-message event.
 * showConversations queues each list to the handler as message 3, and scheduleRefresh queues
 * message 2. The conversations list is shared with ConversationAdapter, so applyConversations
 * refreshes the screen by replacing its contents and notifying. EventBus registration lasts from
 * initView to onDestroyView, and pending handler work is cleared in onDestroy.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.biz.message.conversation.ConversationPresenter;
import com.renvovan.daydaybaby.biz.message.domain.CustomConversation;
import com.renvovan.daydaybaby.biz.message.notification.MessageHelper;
import com.renvovan.daydaybaby.biz.message.view.ConversationListView;
import com.renvovan.daydaybaby.chat.emoji.EmojiParser;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.utils.DateUtils;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.RecyclerAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.renvovan.image.transform.CircleCropTransformation;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements ConversationListView {

    ConversationPresenter presenter;
    /**
     * This is the same list instance given to ConversationAdapter, so it must be changed in place,
     * never reassigned.
     */
    List<EMConversation> conversations = new ArrayList<>();

    private RecyclerAdapter<EMConversation> adapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.loading)
    ProgressBar loading;

    /**
     * When true, it suppresses the refresh in onHiddenChanged and is saved under isConflict.
     */
    protected boolean isConflict;

    protected boolean isHidden;
    /**
     * Message 2 requests a refresh and message 3 carries a conversation list; at most one of each
     * kind is queued at a time.
     */
    protected Handler handler = new MessageFragmentHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Pairs with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        adapter = new ConversationAdapter(this, getActivity(), R.layout.activity_chat_list_item, conversations);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ConversationItemClickListener(this));

        //初始状态显示
        loading.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        presenter = new ConversationPresenter(getActivity(), this);
        presenter.loadConversations();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Becoming visible queues a refresh unless isConflict is set; hiding only records the
        // state.
        if (!hidden && !isConflict) {
            scheduleRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only while the fragment is not hidden, matching onHiddenChanged.
        if (!isHidden) {
            scheduleRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(2);
        handler.removeMessages(3);
        // Passing null removes every pending callback and message, so no queued list or refresh
        // runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    //保存状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a true flag is written; when it is false the bundle gets no key.
        if (isConflict) {
            outState.putBoolean("isConflict", true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新页面
     */
    public void scheduleRefresh() {
        // Coalesces requests: a second call while message 2 is pending adds nothing.
        if (!handler.hasMessages(2)) {
            handler.sendEmptyMessage(2);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageReceived(List<EMMessage> message) {
        // initData creates the presenter after initView registered; an earlier event waits for it
        if (presenter != null) {
            // Any received message, for any conversation, reloads the whole list.
            presenter.loadConversations();
        }
    }



    @Override
    public void showConversations(List<EMConversation> conversationList) {
        // A list that arrives while message 3 is still queued is dropped; only the earlier list
        // stays pending.
        if (!handler.hasMessages(3)) {
            Message msg = new Message();
            msg.obj = conversationList;
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }


    final void applyConversations(List<EMConversation> conversationList){
        // Hides the spinner shown since initView, then replaces the shared list in place.
        loading.setVisibility(View.GONE);

        conversations.clear();
        conversations.addAll(conversationList);
        adapter.notifyDataSetChanged();
    }

    final void setHolderData(final RecyclerViewHolder holder, final EMConversation conversation, final int position){
        TextView itemChatName = holder.getView(R.id.textViewChatName);
        // Row views are reused, so any compound drawable on the name is cleared before the row is
        // filled.
        itemChatName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        String chatNameTxt;


        // Ids 1000 and 1001 are matched ignoring case and get fixed icon and name resources. Any
        // other conversation shows its id as the name and an empty image URL with a circle crop.
        if(CustomConversation.DAYDAY_BABY_CUSTOMER_SERVICES.getConversatioId().equalsIgnoreCase(conversation.conversationId())){
            holder.setImageResource(R.id.imageViewAvatar, CustomConversation.DAYDAY_BABY_CUSTOMER_SERVICES.getConversationIcon());
            chatNameTxt = getString(CustomConversation.DAYDAY_BABY_CUSTOMER_SERVICES.getConversationName());
        }else if(CustomConversation.PRAISE_COMMENT.getConversatioId().equalsIgnoreCase(conversation.conversationId())){
            holder.setImageResource(R.id.imageViewAvatar, CustomConversation.PRAISE_COMMENT.getConversationIcon());
            chatNameTxt = getString(CustomConversation.PRAISE_COMMENT.getConversationName());
        }else{
            chatNameTxt = conversation.conversationId();
            holder.setImageUrl(R.id.imageViewAvatar, "", new CircleCropTransformation(getActivity()));
        }


        // Time and digest are set only when the conversation holds at least one message.
        if (conversation.getAllMsgCount() != 0) {
            // 最后一条消息的内容作为item的message内容
            EMMessage lastMessage = conversation.getLastMessage();
            holder.setText(R.id.textViewTime, DateUtils.getDateToStringSpecialC(getActivity(), DateUtils.getTimeStampToDate(lastMessage.getMsgTime())));
            String messageDigest = MessageHelper.getMessageDigest(conversation);
            holder.setText(R.id.textViewLastChatMessage, EmojiParser.getSmiledText(AppContext.getContext(), messageDigest));
        }

        itemChatName.setText(chatNameTxt);

        //未读消息数
        if (conversation.getUnreadMsgCount() > 0) {
            // The badge shows the unread count, for example 3, and is hidden at zero.
            holder.setVisible(R.id.textViewUnRead, true);
            holder.setText(R.id.textViewUnRead, String.valueOf(conversation.getUnreadMsgCount()));
        } else {
            holder.setVisible(R.id.textViewUnRead, false);
        }


        // The divider is hidden only on the last row; with 5 conversations, that is position 4.
        if(position == conversations.size() - 1){
            holder.setVisible(R.id.viewBottomLine, false);
        }else{
            holder.setVisible(R.id.viewBottomLine, true);
        }
    }


}
