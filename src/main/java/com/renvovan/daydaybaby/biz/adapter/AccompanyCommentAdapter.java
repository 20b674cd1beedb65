/*
 * Renders one comment row in a list of live-stream comments. initView inflates the row layout into
 * a holder and makes it the root view. bindData then fills the user name, a relative time, the
 * comment text and the avatar from a LiveComments.CommentInfosBean. initView must run before
 * bindData, because the holder is only created there.
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.feed.holder.BaseItem;
import com.renvovan.daydaybaby.biz.feed.holder.ItemViewHolder;
import com.renvovan.daydaybaby.biz.discover.domain.LiveComments;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AccompanyCommentAdapter extends BaseItem {

    private ItemViewHolder holder;
    private SimpleDateFormat dateFormat;

    public AccompanyCommentAdapter(Context activity) {
        super(activity);
    }

    @Override
    public void initView() {
        holder = ItemViewHolder.inflate(context, null, R.layout.activity_accompany_comment_item);
        setRootView(holder.getConvertView());
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    }

    @Override
    public void bindData(Object item) {
        // A null item or any other type returns without touching the views, so a reused row keeps
        // whatever it showed last.
        if(item==null || !(item instanceof LiveComments.CommentInfosBean)){
            return;
        }
        LiveComments.CommentInfosBean comment = (LiveComments.CommentInfosBean)item;
        TextView nameTv = holder.getView(R.id.tv_name);
        nameTv.setText(comment.getUserName());
        TextView timeTv = holder.getView(R.id.tv_time);
        // createTime is read as epoch milliseconds by the Date constructor, and DateUtils turns
        // the result into display text.
        timeTv.setText(DateUtils.getDateToStringSpecialA(context, new Date(comment.getCreateTime()), false));
        TextView contentTv = holder.getView(R.id.tv_comment);
        contentTv.setText(comment.getContent());
        ImageView userIv = holder.getView(R.id.iv_avatar);
        GlideImageDisplayer.display(context, userIv, comment.getUserIcon());
    }


    @Override
    public ItemViewHolder getViewHolder() {
        return holder;
    }

}
