/*
 * Builds a row for each emoji item, inflating the big-expression layout or the normal one
 * according to the type fixed at construction. Each row shows the item's name when the layout has
 * a name view. The image is chosen in order: the delete icon for the delete entry, else a packaged
 * resource id, else a path loaded with Glide.
 */
package com.renvovan.daydaybaby.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvovan.daydaybaby.chat.R;
import com.renvovan.daydaybaby.chat.domain.EaseEmojicon;

import java.util.List;

public class EmojiAdapter extends ArrayAdapter<EaseEmojicon> {
    private EaseEmojicon.Type type;

    public EmojiAdapter(Context context, int textViewResourceId, List<EaseEmojicon> chatEmojicons, EaseEmojicon.Type type) {
        super(context, textViewResourceId, chatEmojicons);

        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; type never changes after construction, so it always
        // has the layout this adapter would inflate.
        if (convertView == null) {
            if (type == EaseEmojicon.Type.BIG_EXPRESSION) {
                convertView = View.inflate(getContext(), R.layout.chat_row_big_expression, null);
            } else {
                convertView = View.inflate(getContext(), R.layout.chat_row_expression, null);
            }
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_name);

        EaseEmojicon emojicon = getItem(position);
        // findViewById returns null when the inflated layout has no tv_name view.
        if (textView != null && emojicon.getName() != null) {
            textView.setText(emojicon.getName());
        }

        // 设置图片
        if ("delete_delete_expression".equals(emojicon.getEmojiText())) {
            imageView.setImageResource(R.drawable.chat_delete_expression);
        } else {
            // An icon of 0 means there is no packaged resource, so the path is tried next.
            if (emojicon.getIcon() != 0) {
                imageView.setImageResource(emojicon.getIcon());
            } else if (emojicon.getIconPath() != null) {
                Glide.with(getContext())
                        .load(emojicon.getIconPath())
                        .placeholder(R.drawable.chat_default_expression)
                        .into(imageView);
            }
        }

        return convertView;
    }

}
