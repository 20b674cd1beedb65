/*
 * Holds references to a header layout's views: a left image, title and subtitle text, and two
 * right-side action slots. initHeader must run before any field is used. It looks up each view by
 * id in the given header View and groups each right slot's container, image and text into an
 * ActionView.
 */
package com.renvovan.daydaybaby.hybrid.ui.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;

public class HeaderView {

    public ImageView leftIv;
    public TextView titleTv;
    public TextView subTitleTv;
    public ActionView rightView1;
    public ActionView rightView2;

    public void initHeader(View headerView){
        // Each cast throws if the view under that id is of another type.
        leftIv = (ImageView)headerView.findViewById(R.id.iv_left);
        titleTv = (TextView)headerView.findViewById(R.id.tv_title);
        subTitleTv = (TextView)headerView.findViewById(R.id.tv_sub_title);
        rightView1 = new ActionView();
        rightView2 = new ActionView();
        rightView1.parentView = headerView.findViewById(R.id.fl_right1);
        rightView2.parentView = headerView.findViewById(R.id.fl_right2);
        rightView1.imageView = (ImageView)headerView.findViewById(R.id.iv_right1);
        rightView2.imageView = (ImageView)headerView.findViewById(R.id.iv_right2);
        rightView1.textView = (TextView)headerView.findViewById(R.id.tv_right1);
        rightView2.textView = (TextView)headerView.findViewById(R.id.tv_right2);
    }

    public static class ActionView {
        public View parentView;
        public ImageView imageView;
        public TextView textView;

        /**
         * GONE rather than INVISIBLE, so a hidden slot takes no layout space; parentView must
         * already be set by initHeader.
         */
        public void setVisible(boolean visible) {
            parentView.setVisibility(visible?View.VISIBLE:View.GONE);
        }
    }
}
