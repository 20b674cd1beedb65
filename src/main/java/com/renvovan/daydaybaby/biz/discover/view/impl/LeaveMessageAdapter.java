/*
 * Adapter for comment rows shown by LeaveMessageFragment. For each comment it fills in the name,
 * text and formatted creation time, loads the avatar, and shows or hides a VIP icon beside the
 * name. The fragment is kept so its activity can serve as the context for date formatting and
 * image loading.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.discover.domain.LiveComments;
import com.renvovan.daydaybaby.common.utils.DateUtils;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.RecyclerAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.renvovan.image.transform.CircleCropTransformation;

import java.util.List;

class LeaveMessageAdapter extends RecyclerAdapter<LiveComments.CommentInfosBean>{
  final LeaveMessageFragment fragment;

    /**
     * @param context   上下文对象
     * @param layoutId  item的布局id
     * @param datas     数据源
     */
  LeaveMessageAdapter(LeaveMessageFragment fragment, Context context, int layoutId, List<LiveComments.CommentInfosBean> datas) {
    super(context, layoutId, datas);
    this.fragment = fragment;
  }

  /**
   * Each branch below sets the view in both cases, so a row whose views were earlier used for
   * another comment keeps no leftover avatar or VIP icon.
   */
  @Override
  protected void convert(RecyclerViewHolder viewHolder, LiveComments.CommentInfosBean item, int position) {
    viewHolder.setText(R.id.tv_name,item.getUserName());
    viewHolder.setText(R.id.tv_comment,item.getContent());
    // createTime is first turned into a date by getTimeStampToDate, then formatted to a display
    // string with the fragment's activity as context.
    viewHolder.setText(R.id.tv_time, DateUtils.getDateToStringSpecialC(fragment.getActivity(),DateUtils.getTimeStampToDate(item.getCreateTime())));
    // A null or empty icon URL skips loading and shows the default male icon directly; a non-empty
    // URL is loaded with a circle crop, with the same default icon passed to the loader.
    if(!TextUtils.isEmpty(item.getUserIcon())){
      viewHolder.setImageUrl(R.id.iv_avatar,item.getUserIcon(), new CircleCropTransformation(fragment.getActivity()), R.drawable.default_icon_male);
    }else {
      viewHolder.setImageResource(R.id.iv_avatar, R.drawable.default_icon_male);
    }
    // Only an isVip of exactly 1 counts as VIP and puts icon_vip at the right end of the name; any
    // other value clears all four compound drawables.
    if(1== item.getIsVip()) {
      ((TextView)viewHolder.getView( R.id.tv_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_vip, 0);
    }else{
      ((TextView)viewHolder.getView( R.id.tv_name)).setCompoundDrawablesWithIntrinsicBounds( 0,0, 0, 0);
    }

  }
}
