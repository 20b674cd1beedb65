/*
 * Binds each comment-or-praise record into a list row: the sender's avatar and name, a praise icon
 * or the emoji-rendered comment, and a preview column. The preview comes from the record's img,
 * voice and shortVod fields, or from its txt when all three are empty. Tapping a row opens the
 * comment screen through CommentPraiseClickListener.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.domain.CommentPraise;
import com.renvovan.daydaybaby.chat.emoji.EmojiParser;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.RecyclerAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;
import com.renvovan.image.transform.CircleCropTransformation;

import java.util.List;

class CommentPraiseAdapter extends RecyclerAdapter<CommentPraise> {
    final CommentAndPraiseActivity activity;

    CommentPraiseAdapter(CommentAndPraiseActivity commentAndPraiseActivity, Context context, int i, List list) {
        super(context, i, list);
        activity = commentAndPraiseActivity;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, CommentPraise commentPraise, int position) {
        View itemView = holder.getConvertView();
        TextView textView = (TextView) itemView.findViewById(R.id.textViewUserComment);
        // The avatar URL gets a fixed "!200" suffix and is cropped to a circle, using the activity
        // as context.
        holder.setImageUrl(R.id.imageViewUserHead, commentPraise.getUserIcon() + "!200", new CircleCropTransformation(activity));
        holder.setText(R.id.textViewUserName, commentPraise.getUserName());
        boolean withoutContent = false;
        // Both branches set the drawable and the text because recycled rows keep whatever the
        // previous item left. The action match ignores case, so "Praise" also counts.
        if ("praise".equalsIgnoreCase(commentPraise.getAction())) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_message_praised_yellow, 0, 0, 0);
            textView.setText("");
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setText(EmojiParser.getSmiledText(context, commentPraise.getContent(), false));

        }

        String imagesValue = commentPraise.getImg();
        if (!TextUtils.isEmpty(imagesValue)) {
            // img holds a JSON list of URLs; only the first is shown, with the same suffix as the
            // avatar.
            List<String> imgs = JsonUtils.jsonToList(imagesValue);
            if (CollectionUtils.isNotEmpty(imgs)) {
                holder.setVisible(R.id.imageViewUserPhoto, true);
                holder.setImageUrl(R.id.imageViewUserPhoto, imgs.get(0) + "!200");
            }
            withoutContent = false;
        } else {
            withoutContent = true;
        }
        // A voice clip puts a fixed voice background in the photo slot, replacing any image set
        // above.
        if (!TextUtils.isEmpty(commentPraise.getVoice())) {
            holder.setVisible(R.id.imageViewUserPhoto, true);
            holder.setImageResource(R.id.imageViewUserPhoto, R.drawable.background_voice);
            withoutContent = false;
        }

        String videoValue = commentPraise.getShortVod();

        // The play badge is hidden on every bind and shown again only when the video URL list is
        // non-empty.
        holder.setVisible(R.id.iv_play, false);

        if (!TextUtils.isEmpty(videoValue)) {
            List<String> videos = JsonUtils.jsonToList(videoValue);
            if (CollectionUtils.isNotEmpty(videos)) {
                holder.setVisible(R.id.imageViewUserPhoto, true);
                // The video thumbnail replaces any image or voice picture set earlier, so video
                // wins when several are present.
                holder.setImageUrl(R.id.imageViewUserPhoto, videos.get(0) + "?vframe/jpg/offset/1/w/236/h/160");
                holder.setVisible(R.id.iv_play, true);
            }
            withoutContent = false;
        }

        //没有图片缩略图
        if (withoutContent) {
            String content = commentPraise.getTxt();
            if (!TextUtils.isEmpty(content)) {
                holder.setVisible(R.id.textViewMessageContent, true);
                holder.setVisible(R.id.imageViewUserPhoto, false);
                holder.setText(R.id.textViewMessageContent, content);
            }
        } else {
            holder.setVisible(R.id.imageViewUserPhoto, true);
            holder.setVisible(R.id.textViewMessageContent, false);
        }
        // A fresh listener is attached on each bind, so a click always carries this row's record.
        itemView.setOnClickListener(new CommentPraiseClickListener(this, commentPraise));
    }
}
