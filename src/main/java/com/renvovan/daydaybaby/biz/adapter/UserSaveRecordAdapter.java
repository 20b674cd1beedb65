/*
 * Renders one saved-item row: the source's title and circle-cropped icon, the saved item's title
 * and cover image, and the save date. The date is formatted by a SimpleDateFormat created in
 * initView.
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.feed.holder.BaseItem;
import com.renvovan.daydaybaby.biz.feed.holder.ItemViewHolder;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserSaveRecord;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.image.transform.CircleCropTransformation;

import java.text.SimpleDateFormat;

/**
 * 类描述：保存记录页面item展示
 */
public class UserSaveRecordAdapter extends BaseItem {

    private ItemViewHolder holder;
    private SimpleDateFormat dateFormat;

    public UserSaveRecordAdapter(Context activity) {
        super(activity);
    }

    @Override
    public void initView() {
        holder = ItemViewHolder.inflate(context, null, R.layout.viewitem_user_save);
        setRootView(holder.getConvertView());
        // The pattern yyyy.MM.dd zero-pads month and day to two digits. The formatter is created
        // once per item and reused on each bind.
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    }

    @Override
    public void bindData(Object item) {
        if(item==null || !(item instanceof UserSaveRecord)){
            return;
        }
        // Every field is refilled on each bind. The date goes through dateFormat, whose format
        // call accepts a Date or a Number of epoch milliseconds and throws
        // IllegalArgumentException for any other type.
        UserSaveRecord userSaveRecord = (UserSaveRecord) item;

            ((TextView)holder.getView(R.id.from_text)).setText(userSaveRecord.getSourceTitle());
            ((TextView)holder.getView(R.id.source_title)).setText(userSaveRecord.getTitle());
            ((TextView)holder.getView(R.id.save_date)).setText(dateFormat.format(userSaveRecord.getCreateDate()));
            GlideImageDisplayer.display(context, (ImageView) holder.getView(R.id.source_img), userSaveRecord.getCoverImg());
            // Only the source icon is circle-cropped; the cover image is shown as loaded.
            GlideImageDisplayer.displayWithTransformation(context, (ImageView) holder.getView(R.id.from_icon), userSaveRecord.getSourceIcon(),new CircleCropTransformation(context));

    }

    @Override
    public ItemViewHolder getViewHolder() {
        return holder;
    }


}
