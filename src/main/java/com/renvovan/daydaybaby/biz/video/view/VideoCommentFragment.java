/*
 * Shows a video's description and its paged comments in a RecyclerView, fetching pages through a
 * LivePresenter and receiving them via the LiveCommentsView callbacks. All items live in the
 * comments list: the description at index 0 with layout type 7, and comments after it with layout
 * type 6. Every change is posted as message 0 to a CommentHandler, which pushes the list into the
 * adapter.
 */
package com.renvovan.daydaybaby.biz.video.view;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvovan.daydaybaby.base.model.ListItem;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerAdapter;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.discover.domain.LiveComments;
import com.renvovan.daydaybaby.biz.discover.presenter.LivePresenter;
import com.renvovan.daydaybaby.biz.discover.view.LiveCommentsView;
import com.renvovan.daydaybaby.biz.video.domain.VideoDecription;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentFragment extends BaseRecyclerFragment implements LiveCommentsView{

    @Override
    protected void onRefreshData() {
    }

    @Override
    protected void onLoadMoreData() {
//上拉时，评论翻页
            if(CollectionUtils.isNotEmpty(comments) && comments.size()>1)
                commentPresenter.loadComments(liveId,((LiveComments.CommentInfosBean) comments.get(comments.size()-1)).getCreateTime(),false);
    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        commentAdapter = new BaseRecyclerAdapter<>(getActivity());
        return commentAdapter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
//数据准备加载dialog
        showWaitDialog();
//设置加载更多的监听
        setLoadMoreSetting();
        // Pull-to-refresh is off, so new pages arrive only through load-more.
        swipeRefreshLayout.setEnabled(false);
        // initData uses this presenter, so it must run after initView.
        commentPresenter = new LivePresenter(getActivity(), this);
    }

    @Override
    protected void initData() {
       // Requires fragment arguments; a missing liveId key yields 0.
       liveId= getArguments().getInt("liveId");
 //加载第一页的评论
        commentPresenter.loadComments(liveId,0,true);

    }

    public void setDescription(VideoDecription decription) {
         decription.setLayoutType(7);
         comments.add(0,decription);
         handler.sendEmptyMessage(0);
    }
    //评论加到集合第二位，后面跟着评论集合
    public void setComment(LiveComments.CommentInfosBean comment) {
        // Index 1 keeps a new comment directly under the description; on an empty list this add
        // throws IndexOutOfBoundsException.
        comments.add(1,comment);
        handler.sendEmptyMessage(0);
    }

    ArrayList<ListItem> comments= new ArrayList<>();
    BaseRecyclerAdapter commentAdapter;
    private int liveId;
    @Override
    public void getCommentsFailed() {

    }

    @Override
    public void showComments(LiveComments liveComments) {
        // Closes the wait dialog opened in initView, whether or not the page has items.
        dismissWaitDialog();
        List<LiveComments.CommentInfosBean> comments1=liveComments.getCommentInfos();
        if(comments1!=null && comments1.size()>0) {
            for (int i = 0; i < comments1.size(); i++) {
                comments1.get(i).setLayoutType(6);
            }
            comments.addAll(comments1);
            handler.sendEmptyMessage(0);
        }else if(comments.size()!=0){
//已经全部加载完
            loadMoreAdapter.setPageState(2);
            notifyAdapterChanged();
        }
    }

    private LivePresenter commentPresenter;
//默认评论分页=false
    private boolean commentsLoading = false;

    private   Handler handler = new CommentHandler(this);

}
