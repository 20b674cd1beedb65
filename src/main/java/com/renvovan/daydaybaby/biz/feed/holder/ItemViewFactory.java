/*
 * Turns an integer view type into a new item and returns that item's ViewHolder. Each case builds
 * the item, whose base constructor has already run initView, then takes its holder and tags the
 * holder's view with the item. Whoever later holds the ViewHolder can then retrieve the item
 * through getTag and bind data to it. Types -1 through 7 map to specific items; any other value
 * logs a message and falls back to EmptyItem.
 */
package com.renvovan.daydaybaby.biz.feed.holder;

import android.content.Context;

import com.renvovan.daydaybaby.biz.adapter.AccompanyCommentAdapter;
import com.renvovan.daydaybaby.biz.adapter.ActivityMessageAdapter;
import com.renvovan.daydaybaby.biz.adapter.DefaultTypeItem;
import com.renvovan.daydaybaby.biz.adapter.IntegrationRecordAdapter;
import com.renvovan.daydaybaby.biz.adapter.MessionAdapter;
import com.renvovan.daydaybaby.biz.adapter.SendRecordItem;
import com.renvovan.daydaybaby.biz.adapter.UserSaveRecordAdapter;
import com.renvovan.daydaybaby.biz.adapter.VideoDescriptionItem;
import com.renvovan.daydaybaby.common.utils.Logger;

public class ItemViewFactory {

    public static ItemViewHolder getContentView(int viewType, Context context) {
        ItemViewHolder holder;
        switch (viewType) {
            // -1 is the same value as BaseItem's initial layoutType, before any setLayoutType
            // call.
            case -1: {
                DefaultTypeItem item = new DefaultTypeItem(context);
                holder = item.getViewHolder();
                // The tag is the only link from the holder back to its item; without it, getTag
                // returns null and the caller cannot bind data.
                holder.setTag(item);
            }
            break;

            case 1: {
                SendRecordItem item = new SendRecordItem(context);
                holder = item.getViewHolder();
                holder.setTag(item);
            }
            break;

            case 2: {
                UserSaveRecordAdapter item = new UserSaveRecordAdapter(context);
                holder = item.getViewHolder();
                holder.setTag(item);
            }
            break;

            case 3: {
                MessionAdapter item = new MessionAdapter(context);
                holder = item.getViewHolder();
                holder.setTag(item);
            }
            break;

            case 4: {
                IntegrationRecordAdapter item = new IntegrationRecordAdapter(context);
                holder = item.getViewHolder();
                holder.setTag(item);
            }
            break;

            case 5: {
                ActivityMessageAdapter item = new ActivityMessageAdapter(context);
                holder = item.getViewHolder();
                holder.setTag(item);
            }
            break;

            case 6: {
                AccompanyCommentAdapter item = new AccompanyCommentAdapter(context);
                holder = item.getViewHolder();
                holder.setTag(item);
            }
            break;

            case 7: {
                // For example, getContentView(7, context) returns a holder whose getTag is a new
                // VideoDescriptionItem.
                VideoDescriptionItem item = new VideoDescriptionItem(context);
                holder = item.getViewHolder();
                holder.setTag(item);
            }
            break;

            // Any unlisted type, such as 0 or 8, gets a blank row instead of an exception, so a
            // wrong type shows only as an empty entry.
            default: {
                Logger.log("dev", "empty view");
                EmptyItem item = new EmptyItem(context);
                holder = item.getViewHolder();
                holder.setTag(item);
            }
            break;
        }

        return holder;
    }
}
