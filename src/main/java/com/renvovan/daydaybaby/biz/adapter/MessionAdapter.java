/*
 * Renders one task row: its title and credit reward, an action button, an optional remark and an
 * icon. initView saves the action layout's original background and text colors from the inflated
 * layout. bindData puts them back when a reused row goes from a finished task to an unfinished
 * one.
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.feed.holder.BaseItem;
import com.renvovan.daydaybaby.biz.feed.holder.ItemViewHolder;
import com.renvovan.daydaybaby.biz.userCenter.domain.Mession;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;

public class MessionAdapter extends BaseItem {

    private ItemViewHolder holder;
    private Drawable actionBackground;
    private ColorStateList actionTextColors;

    public MessionAdapter(Context activity) {
        super(activity);
    }

    @Override
    public void initView() {
        holder = ItemViewHolder.inflate(context, null, R.layout.viewitem_mession_item);
        setRootView(holder.getConvertView());
        actionBackground = holder.getView(R.id.mession_action_layout).getBackground();
        actionTextColors = ((TextView) holder.getView(R.id.mession_action_text)).getTextColors();
    }

    @Override
    public void bindData(Object item) {
        if(item==null || !(item instanceof Mession)){
            return;
        }
        // The label joins title, "+", credit and "积分", so title "Sign in" with credit 10 gives
        // "Sign in+10积分".
        Mession mession = (Mession) item;
        ((TextView)holder.getView(R.id.mession_text)).setText(mession.getTitle() + "+" + mession.getCredit() + "积分");
        // Only isFinished == 0 counts as unfinished: the saved look is restored, the button title
        // is shown and a click listener is attached. Any other value shows "已完成" in red and
        // removes the listener, so a reused row cannot launch a finished task.
        if(mession.getIsFinished() == 0){
            holder.getView(R.id.mession_action_layout).setBackgroundDrawable(actionBackground);
            ((TextView) holder.getView(R.id.mession_action_text)).setTextColor(actionTextColors);
            ((TextView)holder.getView(R.id.mession_action_text)).setText(mession.getBtnTitle());
            ((TextView)holder.getView(R.id.mession_action_text)).setOnClickListener(new MessionClickListener(this,mession));
        }else{
            ((TextView)holder.getView(R.id.mession_action_text)).setOnClickListener(null);
            holder.getView(R.id.mession_action_layout).setBackgroundResource(R.drawable.roundcorner_red_no_solid);
            ((TextView)holder.getView(R.id.mession_action_text)).setText("已完成");
            ((TextView) holder.getView(R.id.mession_action_text)).setTextColor(context.getResources().getColor(R.color.red_point_color));
        }
        // A null or empty remark hides the remark view. Both branches set visibility, so a reused
        // row never shows a stale remark.
        if(mession.getRemark() != null && !"".equals(mession.getRemark())){
            holder.getView(R.id.mession_text_remark).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.mession_text_remark)).setText(mession.getRemark());
        }else{
            holder.getView(R.id.mession_text_remark).setVisibility(View.GONE);
        }
        ImageView imageView = holder.getView(R.id.mession_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // mession_img is set to one pixel wide on every bind, and the task icon is loaded into
        // mession_img2.
        layoutParams.width = 1;
        imageView.setLayoutParams(layoutParams);
        GlideImageDisplayer.display(context, (ImageView) holder.getView(R.id.mession_img2), mession.getIcon());
    }

    @Override
    public ItemViewHolder getViewHolder() {
        return holder;
    }


}
