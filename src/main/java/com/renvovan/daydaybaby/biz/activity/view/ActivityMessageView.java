/*
 * Callbacks a presenter uses to deliver an activity's message list, a single message, and a vote
 * result paired with the message that was voted on.
 */
package com.renvovan.daydaybaby.biz.activity.view;

import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;
import com.renvovan.daydaybaby.biz.activity.domain.VoteMessageResult;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

import java.util.List;

public interface ActivityMessageView extends BaseView {
    void showMessageList(List<ActivityMessage> activityMessages);
    void showMessage(ActivityMessage activityMessage);
    void showVoteResult(VoteMessageResult voteMessageResult, ActivityMessage targetMessage);
}
