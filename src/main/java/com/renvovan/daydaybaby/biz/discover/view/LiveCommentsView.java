/*
 * Callback contract for a comments screen: one method receives a loaded LiveComments page, the
 * other signals that loading failed.
 */
package com.renvovan.daydaybaby.biz.discover.view;

import com.renvovan.daydaybaby.biz.discover.domain.LiveComments;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface LiveCommentsView extends BaseView {

    void showComments(LiveComments liveComments);

    /**
     * 获取评论列表失败
     */
    void getCommentsFailed();
}
