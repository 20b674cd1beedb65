/*
 * Keeps the comment list under the player in one ArrayList. The description header, with layout
 * type 7, sits at index 0, locally posted comments go in at index 1, and loaded pages of type-6
 * comments are appended. Each change is followed by message 0 to VideoCommentHandler. Paging uses
 * the createTime of the last item as its cursor.
 */
package com.renvovan.daydaybaby.biz.video.view.video;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvovan.daydaybaby.base.model.BaseListItem;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerAdapter;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.discover.domain.LiveComments;
import com.renvovan.daydaybaby.biz.discover.presenter.DiscoverPresenter;
import com.renvovan.daydaybaby.biz.discover.view.CommentsView;
import com.renvovan.daydaybaby.biz.video.domain.VideoDecription;
import com.renvovan.daydaybaby.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentFragment extends BaseRecyclerFragment implements CommentsView {

	BaseRecyclerAdapter adapter;

	private DiscoverPresenter commentPresenter;

	ArrayList<BaseListItem> comments = new ArrayList<>();
	private int liveId;

	private boolean isLoading = false;

	private Handler handler = new VideoCommentHandler(this);

	@Override
	protected void refreshData() {

	}

	@Override
	protected void loadMoreData() {
		// The size check skips paging when the list holds only the description. For example, with
		// [header, c1 at 500, c2 at 300] the next request uses the cursor 300.
		if (CollectionUtils.isNotEmpty(comments) && comments.size() > 1) {
			commentPresenter.loadComments(liveId, ((LiveComments.CommentInfosBean) comments.get(comments.size()-1)).getCreateTime(), false);
		}
	}

	@Override
	protected RecyclerView.Adapter getRecyclerAdapter() {
		adapter = new BaseRecyclerAdapter(getActivity());

		return adapter;
	}

	@Override
	protected void initView(View v) {
		super.initView(v);
		showWaitDialog();
		setLoadMoreSetting();
		refreshLayout.setEnabled(false);
		commentPresenter = new DiscoverPresenter(getActivity(), this);
	}

	@Override
	protected void initData() {
		// Relies on commentPresenter already being created in initView. The first page is
		// requested with cursor 0L and the flag true.
		liveId = getArguments().getInt("liveId");
		commentPresenter.loadComments(liveId, 0L, true);
	}

	public void setDescription(VideoDecription deccription) {
		deccription.setLayoutType(7);
		// setComment inserts at index 1, so it throws IndexOutOfBoundsException if it is called
		// before this method has added the header.
		comments.add(0, deccription);
		handler.sendEmptyMessage(0);
	}

	public void setComment(LiveComments.CommentInfosBean comment) {
		comments.add(1, comment);
		handler.sendEmptyMessage(0);
	}


	@Override
	public void onCommentsLoaded(LiveComments result) {
		dismissWaitDialog();
		List<LiveComments.CommentInfosBean> commentInfosBeanList = result.getCommentInfos();
		if (commentInfosBeanList != null && commentInfosBeanList.size() > 0) {
			for(int i=0; i<commentInfosBeanList.size(); i++){
				commentInfosBeanList.get(i).setLayoutType(6);
			}
			//删除无效数据
			for (int i = 0; i < comments.size(); i++) {
				// Drops comments whose id is 0, such as the bean onCommentPosted builds without
				// setting an id. The i-- rechecks the item that shifted into the freed slot.
				if(comments.get(i) instanceof LiveComments.CommentInfosBean){
					LiveComments.CommentInfosBean commentInfoInAdapter = (LiveComments.CommentInfosBean) comments.get(i);
					if(commentInfoInAdapter.getId() ==0 ){
						comments.remove(i);
						i--;
					}
				}
			}
			this.comments.addAll(commentInfosBeanList);
			handler.sendEmptyMessage(0);
		} else if (this.comments.size() != 0) {
			loadMoreFooter.setPageState(2);
			finishLoadMore();
		}
	}

	@Override
	public void getCommentsFailed() {

	}

}
