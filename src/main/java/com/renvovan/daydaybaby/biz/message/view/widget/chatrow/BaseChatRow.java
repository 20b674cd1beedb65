/*
 * Base for the chat message row renderers that plug into the message adapter as ChatRowFactory
 * delegates. The adapter asks isForViewType and getItemViewLayoutId, then calls convert to bind
 * one message. convert stores the message and lets the subclass find its views. It then fills in
 * the send time and user info, looks up the common views, binds the subclass content, attaches
 * click listeners and shows the delivery status. SendCallback and ReceiveCallback read the row's
 * message, statusText and activity fields, so they act on whichever message was bound last.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.notification.ChatMessageBinder;
import com.renvovan.daydaybaby.biz.message.view.ChatView;
import com.renvovan.daydaybaby.biz.message.view.impl.ChatMessageAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.ChatRowFactory;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public abstract class BaseChatRow implements ChatRowFactory<EMMessage> {
    EMConversation conversation;
    MessageAdapter<EMMessage> adapter;
    /**
     * Message from the latest convert call. updateStatusView, refreshAdapter and
     * SendFailToastRunnable read it here, not from the adapter.
     */
    EMMessage message;
    /**
     * Created once on first use and then reused, so rebinding rows does not create a new callback
     * object each time.
     */
    protected EMCallBack sendCallback;
    protected EMCallBack receiveCallback;
    protected Activity activity;
    /**
     * May be null. Every listener checks it before calling any ChatView method.
     */
    ChatView callback;
    /**
     * Only subclasses set this, in initViews. Rows that never set it leave it null, and every use
     * checks for null.
     */
    protected TextView statusText;
    protected ImageView statusIcon;
    protected ProgressBar progressBar;
    protected View bubbleView;
    protected ImageView avatarView;

    public BaseChatRow(Context context, EMConversation conversation, MessageAdapter<EMMessage> adapter, ChatView callback) {
        this.conversation = conversation;
        this.adapter = adapter;
        // The cast requires an Activity context, which is needed for runOnUiThread and for
        // starting screens. Any other context throws ClassCastException here.
        this.activity = (Activity) context;
        this.callback = callback;
    }


    @Override
    public void convert(RecyclerViewHolder holder, EMMessage item, int position) {
        // Must be assigned first, because initViews, bindContent and updateStatusView all read the
        // message field.
        this.message = item;
        // Runs before the common lookups, so a subclass can set statusText and its own views
        // before bindContent uses them.
        initViews(holder);
        ChatMessageBinder.setChatMessageSendTime(adapter.getDatas(), position, holder);
        ChatMessageBinder.setUserInfo(item, holder, conversation);
        // Later steps check each of these views for null, so a layout can leave any of them out.
        this.avatarView = holder.getView(R.id.iv_userhead);
        this.bubbleView = holder.getView(R.id.bubble);
        this.statusIcon = holder.getView(R.id.msg_status);
        this.progressBar = holder.getView(R.id.progress_bar);
        // Runs after the common views are assigned and before the listeners are attached.
        this.bindContent(holder);
        this.setClickListener(item, holder);
        this.updateStatusView();
    }

    @Override
    public int getItemViewLayoutId() {
        return getLayoutResId();
    }

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        return matches(item, position);
    }

    /**
     * Each bind creates new listener objects that capture this item and holder. A tap therefore
     * acts on the message shown at that position, even after the row's message field has moved on
     * to another one.
     */
    private void setClickListener(EMMessage item, RecyclerViewHolder holder) {
        if (this.bubbleView != null) {
            this.bubbleView.setOnClickListener(new MessageClickListener(this, item, holder));
            this.bubbleView.setOnLongClickListener(new MessageLongClickListener(this, item));
        }

        if (this.statusIcon != null) {
            this.statusIcon.setOnClickListener(new ResendClickListener(this, item));
        }

        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new AvatarClickListener(this, item));
        }
    }

    protected abstract int getLayoutResId();

    protected abstract void initViews(RecyclerViewHolder holder);

    protected abstract void bindContent(RecyclerViewHolder holder);

    protected abstract boolean matches(EMMessage message, int position);

    protected abstract void bindMessageContent(EMMessage msg, RecyclerViewHolder holder);

    /**
     * Makes SendCallback the SDK status listener for the current message, so progress, success and
     * error reach this row.
     */
    protected void setMessageSendCallback() {
        if (this.sendCallback == null) {
            this.sendCallback = new SendCallback(this);
        }

        this.message.setMessageStatusCallback(this.sendCallback);
    }

    protected void setMessageReceiveCallback() {
        if (this.receiveCallback == null) {
            this.receiveCallback = new ReceiveCallback(this);
        }

        this.message.setMessageStatusCallback(this.receiveCallback);
    }

    /**
     * Posts the failure toast to the UI thread; the toast checks for FAIL status itself. It then
     * scrolls a ChatMessageAdapter to the bottom after a delay, or refreshes any other adapter.
     */
    protected void refreshAdapter() {
        this.activity.runOnUiThread(new SendFailToastRunnable(this));
        if (this.adapter instanceof ChatMessageAdapter) {
            ((ChatMessageAdapter) this.adapter).scrollToBottomDelayed();
        } else {
            this.adapter.refresh();
        }
    }

    /**
     * Sets indicator visibility from the message status. Here 4 is View.INVISIBLE and 0 is
     * View.VISIBLE, so hidden views still keep their space in the layout.
     */
    protected void updateStatusView() {
        // Registers the send callback again on every bind, so status events for this message
        // update this row.
        this.setMessageSendCallback();
        switch (message.status()) {
            case SUCCESS:
                if (this.progressBar != null) {
                    this.progressBar.setVisibility(4);
                }

                if (this.statusText != null) {
                    this.statusText.setVisibility(4);
                }

                if (this.statusIcon != null) {
                    this.statusIcon.setVisibility(4);
                }
                break;
            // Only a failure shows the status icon, which carries ResendClickListener.
            case FAIL:
                if (this.progressBar != null) {
                    this.progressBar.setVisibility(4);
                }

                if (this.statusText != null) {
                    this.statusText.setVisibility(4);
                }

                if (this.statusIcon != null) {
                    this.statusIcon.setVisibility(0);
                }
                break;
            case INPROGRESS:
                if (this.progressBar != null) {
                    this.progressBar.setVisibility(0);
                }

                if (this.statusText != null) {
                    this.statusText.setVisibility(0);
                    // Shows progress as a percentage, for example 45 becomes "45%".
                    this.statusText.setText(this.message.progress() + "%");
                }

                if (this.statusIcon != null) {
                    this.statusIcon.setVisibility(4);
                }
                break;
            // Any other status hides all three indicators, the same as SUCCESS.
            default:
                if (this.progressBar != null) {
                    this.progressBar.setVisibility(4);
                }

                if (this.statusText != null) {
                    this.statusText.setVisibility(4);
                }

                if (this.statusIcon != null) {
                    this.statusIcon.setVisibility(4);
                }
        }

    }
}
