/*
 * Pages through the locally stored praise-and-comment conversation and hands each page to a
 * CommentPraiseView as CommentPraise objects. The constructor opens that conversation and marks
 * all its messages read. getCommentPraise then loads up to pageSize messages from a start message
 * id, converts them, and gives the view a cursor for its next call.
 */
package com.renvovan.daydaybaby.biz.message.conversation;

import android.content.Context;
import android.support.annotation.NonNull;

import com.renvovan.daydaybaby.biz.message.domain.CommentPraise;
import com.renvovan.daydaybaby.biz.message.domain.CustomConversation;
import com.renvovan.daydaybaby.biz.message.notification.MessageHelper;
import com.renvovan.daydaybaby.biz.message.view.CommentPraiseView;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @desc 评论，赞列表对应presenter
 *
 */
public class CommentPraisePresenter {

    private CommentPraiseView view;
    private Context context;
    private EMConversation conversation;
    /**
     * Number of messages requested from the local store per page.
     */
    private int pageSize = 20;
    private String lastMsgId = "";

    public CommentPraisePresenter(Context context, CommentPraiseView view) {
        this.context = context;
        this.view = view;
        conversation = EMClient.getInstance().chatManager().getConversation(CustomConversation.PRAISE_COMMENT.getConversatioId());
        conversation.markAllMessagesAsRead();
    }

    /**
     *
     * 获取评论,赞
     * @param startMsgId
     */
    public void getCommentPraise(final String startMsgId) {
        List<EMMessage> messages = conversation.loadMoreMsgFromDB(startMsgId, pageSize);
        List<CommentPraise> commentPraises = toCommentPraises(messages);

        // On an empty page the cursor stays at startMsgId. Otherwise the id of the message at
        // index 0 becomes the next start, so the view passes it back to fetch the following page.
        String nextStartMsgId = startMsgId;
        if(CollectionUtils.isNotEmpty(messages)) {
            nextStartMsgId = messages.get(0).getMsgId();
        }
        view.showCommentPraise(commentPraises, nextStartMsgId);
    }

    @NonNull
    private List<CommentPraise> toCommentPraises(List<EMMessage> messages) {
        List<CommentPraise> commentPraises = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(messages)) {
            // The loop runs from the last index to the first, so the view gets the reverse of the
            // loaded order. Messages MessageHelper cannot convert to CommentPraise are dropped, so
            // a page may hold fewer than 20 items.
            for (int index = messages.size()-1; index >= 0; index--) {
                CommentPraise commentPraise = MessageHelper.getBizMessageObj(messages.get(index), CommentPraise.class);
                if(commentPraise != null) {
                    commentPraises.add(commentPraise);
                }
            }
        }
        return commentPraises;
    }
}
