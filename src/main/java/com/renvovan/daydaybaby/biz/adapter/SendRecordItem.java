/*
 * Renders one sent-record row. initView inflates a single layout holding a text section, a picture
 * section and a video section, and each bind of a UserSendRecord shows exactly one of them. The
 * base constructor calls initView, so the holder exists before any bind reads views through it.
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.feed.holder.BaseItem;
import com.renvovan.daydaybaby.biz.feed.holder.ItemViewHolder;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserSendRecord;
import com.renvovan.daydaybaby.common.utils.DateUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;

import java.util.Date;

public class SendRecordItem extends BaseItem {

    /**
     * Set in initView, which runs inside the base constructor; giving this field an initializer
     * would run after super() and wipe the holder.
     */
    private ItemViewHolder holder;

    public SendRecordItem(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        holder = ItemViewHolder.inflate(context, null, R.layout.viewitem_user_send);
        setRootView(holder.getConvertView());
    }

    @Override
    public void bindData(Object data) {
        // Null or any other type returns at once and leaves the row as the previous bind left it.
        if (data == null || !(data instanceof UserSendRecord)) {
            return;
        }

        // publishTime goes into new Date(long), so it is read as milliseconds since the epoch.
        UserSendRecord record = (UserSendRecord) data;
        ((TextView) holder.getView(R.id.send_time)).setText(DateUtils.getDateToStringSpecialD(new Date(record.getPublishTime())));

        // All three sections are hidden first so that binding a new record to the same item cannot
        // leave the previous record's section visible.
        holder.getView(R.id.text_send).setVisibility(View.GONE);
        holder.getView(R.id.pic_send).setVisibility(View.GONE);
        holder.getView(R.id.video_send).setVisibility(View.GONE);

        // Precedence is picture, then video, then voice, then plain text; a record with both a
        // picture and a video shows only the picture section.
        if (!TextUtils.isEmpty(record.getPic())) {
            holder.getView(R.id.pic_send).setVisibility(View.VISIBLE);

            ((TextView) holder.getView(R.id.imgText_title)).setText(record.getContent());
            ((TextView) holder.getView(R.id.imgText_source)).setText(record.getSourceTitle());
            GlideImageDisplayer.displayImage(context, (ImageView) holder.getView(R.id.imgText_img), record.getPic());
        } else if (!TextUtils.isEmpty(record.getVideo())) {
            holder.getView(R.id.video_send).setVisibility(View.VISIBLE);

            ((TextView) holder.getView(R.id.videoText_title)).setText(record.getContent());
            ((TextView) holder.getView(R.id.videoText_source)).setText(record.getSourceTitle());
            // The image loader gets the video address with a fixed query suffix appended, not a
            // separate image field.
            GlideImageDisplayer.displayImage(context, (ImageView) holder.getView(R.id.videoText_img), record.getVideo()+"?vframe/jpg/offset/1/w/100/h/100");
        } else if (!TextUtils.isEmpty(record.getVoice())) {
            // Voice records reuse the picture section but show a bundled drawable instead of a
            // downloaded image.
            holder.getView(R.id.pic_send).setVisibility(View.VISIBLE);

            ((TextView) holder.getView(R.id.imgText_title)).setText(record.getContent());
            ((TextView) holder.getView(R.id.imgText_source)).setText(record.getSourceTitle());
            GlideImageDisplayer.displayImageResource(context, (ImageView) holder.getView(R.id.imgText_img), R.drawable.send_voice);
        } else {
            holder.getView(R.id.text_send).setVisibility(View.VISIBLE);

            ((TextView) holder.getView(R.id.text_content)).setText(record.getContent());
            ((TextView) holder.getView(R.id.text_source)).setText(record.getSourceTitle());
        }
    }

    @Override
    public ItemViewHolder getViewHolder() {
        return holder;
    }
}
