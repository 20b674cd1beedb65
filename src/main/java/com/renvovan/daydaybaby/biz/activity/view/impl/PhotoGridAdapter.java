/*
 * Grid adapter that shows the selected photo paths as square thumbnails, followed by one extra add
 * cell while fewer than maxCount photos are shown. getCount works out the number of cells and
 * getView decides whether a position is a photo or the add cell. A photo cell's click reports its
 * position to the callback for a preview, and the add cell's click asks the callback to open the
 * chooser. setPhotos replaces the list and refreshes the grid.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.activity.view.ActivityInteractionView;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:  添加了+按钮的适配器
 */

public class PhotoGridAdapter extends BaseAdapter{

    /**
     * Upper limit on photos; once it is reached the add cell disappears.
     */
    private int maxCount = 9;
    private Context context;
    private List<String> photoPaths = new ArrayList<>();

    /**
     * Thumbnail side length in pixels, used for both width and height; getView applies it minus
     * one pixel.
     */
    private final int itemWidth;

    /**
     * Package-visible so that AddPhotoClickListener and PhotoClickListener can reach it.
     */
    ActivityInteractionView callback;

    public PhotoGridAdapter(Context context, ActivityInteractionView callback, List<String> photoPaths,
                            int itemWidth) {
        this.context = context;
        this.callback = callback;
        this.photoPaths = photoPaths;
        this.itemWidth = itemWidth;
    }

    public int getItemViewWidth() {
        return itemWidth;
    }

    /**
     * 设置图片资源
     *
     * @param photos
     */
    public void setPhotos(List<String> photos) {
        // A null list is replaced with an empty one so that later size and get calls have a list
        // to work on.
        this.photoPaths = photos;
        if (this.photoPaths == null) {
            this.photoPaths = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list yields no cells at all, so the add cell also does not appear until at
        // least one photo exists.
        if (CollectionUtils.isEmpty(photoPaths)) {
            return 0;
        }
        int count = photoPaths.size();
        // Below the limit, one extra cell is added for the add button: 3 photos give 4 cells,
        // while 9 photos give 9 cells with no add cell.
        if (count < maxCount) {
            count++;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return this.photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.list_item_photo_select,null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_image);

            // The size is set only when a cell view is first inflated, and recycled views keep it.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();
            params.height = this.itemWidth - 1;
            params.width = this.itemWidth - 1;
            holder.thumbnail.setLayoutParams(params);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The add cell is the last position, and only while the list is under the limit. With 3
        // photos, getCount is 4, so position 3 shows the add icon and positions 0 to 2 show
        // photos.
        if(photoPaths.size() < maxCount && position == getCount() - 1 ){
            // 加号
            GlideImageDisplayer.displayDrawable(context, holder.thumbnail, R.drawable.icon_pic);
            // A new listener is set on every bind, because a recycled view may have been a photo
            // cell before and still carry its old listener.
            convertView.setOnClickListener(new AddPhotoClickListener(this));

        } else {
            // A null path is shown as an empty string instead of being passed on as null.
            String path = photoPaths.get(position) == null ? "": photoPaths.get(position);
            GlideImageDisplayer.displayImage(context, holder.thumbnail, path);
            convertView.setOnClickListener(new PhotoClickListener(this, position));
        }

        return convertView;
    }

    private static class ViewHolder {
        ImageView thumbnail;
    }


}
