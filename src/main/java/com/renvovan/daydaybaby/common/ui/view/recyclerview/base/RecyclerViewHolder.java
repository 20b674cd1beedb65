/*
 * Wraps one RecyclerView row view and gives adapters access to its children by id. getView finds a
 * child once with findViewById and caches it; every setter goes through getView, changes that
 * child and returns the holder, so several setters can be chained in one bind. Instances come from
 * the static createViewHolder factories, one of which inflates a layout into the parent. The image
 * setters pass the holder's context and the found ImageView to GlideImageDisplayer.
 * setWidthAndHeight only builds a url string and touches no view.
 */
package com.renvovan.daydaybaby.common.ui.view.recyclerview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;

/**
 * ViewHolder shared by every RecyclerView adapter of the app. Looks views up by id once and keeps
 * them; the setters return this so calls can be chained.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views by id, filled lazily by getView. It lives as long as the holder, so each id
     * costs one findViewById per row view.
     */
    private final SparseArray<View> views;
    private final View convertView;
    private final Context context;

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
        this.views = new SparseArray<>();
    }

    /**
     * Inflates with attachToRoot false: the parent supplies the layout params, while RecyclerView
     * adds the row itself when it shows it.
     */
    public static RecyclerViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(context, itemView);
    }

    public static RecyclerViewHolder createViewHolder(Context context, View itemView) {
        return new RecyclerViewHolder(context, itemView);
    }

    /**
     * V is inferred from the caller's target type, so asking for a view of the wrong class fails
     * with ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public Context getContext() {
        return context;
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setImageUrl(int viewId, String url) {
        ImageView imageView = getView(viewId);
        GlideImageDisplayer.display(context, imageView, url);
        return this;
    }

    public RecyclerViewHolder setImageUrl(int viewId, String url, BitmapTransformation transformation) {
        ImageView imageView = getView(viewId);
        GlideImageDisplayer.display(context, imageView, url, transformation);
        return this;
    }

    public RecyclerViewHolder setImageUrl(int viewId, String url, BitmapTransformation transformation, int placeholder) {
        ImageView imageView = getView(viewId);
        GlideImageDisplayer.displayImage(context, imageView, url, transformation, placeholder);
        return this;
    }

    /**
     * Hidden views use GONE rather than INVISIBLE, so they take no space in the row.
     */
    public RecyclerViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Asks the image server for a thumbnail of the given size (Qiniu imageView2 mode 1: crop to
     * w x h). Local paths and empty urls are returned as they are.
     */
    public String setWidthAndHeight(String url, int width, int height) {
        // Only http and https urls get size parameters; null, empty or local paths come back
        // unchanged.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        // Example: a url with no query, width 200 and height 100 gets "?imageView2/1/w/200/h/100"
        // appended; a url that already holds "?" gets "&" before the same text.
        return url + (url.contains("?") ? "&" : "?") + "imageView2/1/w/" + width + "/h/" + height;
    }
}
