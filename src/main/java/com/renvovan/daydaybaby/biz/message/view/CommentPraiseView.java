/*
 * Receives one page of comment and praise items, plus the cursor used to request the next page.
 */
package com.renvovan.daydaybaby.biz.message.view;

import com.renvovan.daydaybaby.biz.message.domain.CommentPraise;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

import java.util.List;

public interface CommentPraiseView extends BaseView {

    void showCommentPraise(List<CommentPraise> commentPraiseList, String nextCursor);
}
