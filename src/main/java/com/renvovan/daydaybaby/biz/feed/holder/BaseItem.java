/*
 * Base for list items that build their view once and then take data repeatedly. The constructor
 * stores the context and a LayoutInflater, then calls the subclass's initView, which must supply
 * the root view, usually through setRootView. bind later passes data to the subclass's bindData.
 * Callers may also attach an item listener with its position, a layout-type tag and enter and exit
 * animations.
 */
package com.renvovan.daydaybaby.biz.feed.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.renvovan.daydaybaby.base.ui.ItemListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseItem<T> {
    private static ArrayList<String> recentItems = new ArrayList<String>();

    /**
     * Context
     */
    public Context context;

    /**
     * 布局文件填充
     */
    public LayoutInflater inflater;

    /**
     * 布局文件根组件
     */
    public View rootView = null;

    public int layoutType = -1;

    private List<String> history = Collections.synchronizedList(new LinkedList<String>());

    private ItemListener itemListener;

    private int position;


    /**
     * 进入的Animation
     */
    public Animation enterAnimation = null;

    /**
     * 退出的Amination
     */
    public Animation exitAnimation = null;

    /**
     * 构造
     *
     * @param context Context
     */
    public BaseItem(Context context) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // initView runs before subclass field initializers and constructor bodies, so it can rely
        // only on context and inflater.
        initView();
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public BaseItem setLayoutType(int type) {
        layoutType = type;
        // Needs the rootView that initView set, or this throws NullPointerException. It replaces
        // the view tag that ItemViewHolder.setTag uses for the item, so calling it after tagging
        // makes getTag's BaseItem cast fail.
        rootView.setTag(type);
        return this;
    }

    public void setAnimiation(Animation enterAnimation, Animation exitAnimation) {
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
    }

    /**
     * ************************************
     * Getter&Setter
     * *************************************
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * ************************************
     * 数据加载
     * *************************************
     *
     * @param data
     */
    public void bind(T data) {
        bindData(data);
    }

    /**
     * 构造视图
     */
    public abstract void initView();

    /**
     * 加载数据
     *
     * @param data
     * @param <T>
     */
    public abstract <T> void bindData(T data);


    /**
     * null 或空串时返回空串
     *
     * @param str
     */
    public String getString(String str) {
        // Null and "" both become ""; any other string is returned as the same instance.
        if (str == null || str.equals("")) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * The listener and its row position are stored together; each call replaces both.
     */
    public void setListItemClickListener(ItemListener listener, int position) {
        itemListener = listener;
        this.position = position;
    }

    public ItemListener getItemListener() {
        return itemListener;
    }

    public int getItemPosition() {
        return position;
    }

    public abstract ItemViewHolder getViewHolder();
}
