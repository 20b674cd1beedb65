/*
 * Custom RelativeLayout that shows a user's children as swipeable ViewPager pages with a dot
 * indicator, or an add-child empty view when there are none. Each constructor inflates the layout
 * once. setChildsData rebuilds one page view per child, creates a new ChildPagerAdapter and adds
 * the indicator only for two or more children. The adapter fills each page from its ChildInfo when
 * the page is instantiated. openBabyDrip and openEditUserInfo open deep links with Parcelable
 * transfer data in a Bundle.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripTransferData;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.biz.userCenter.domain.ChildInfo;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.ui.view.PointIndicator;
import com.renvovan.image.transform.CircleCropTransformation;

import java.util.ArrayList;
import java.util.List;

public class UserChildsView extends RelativeLayout {
    private ViewGroup rootView;
    private ViewPager viewPager;
    private LinearLayout pointerLayout;
    /**
     * Holds only the last page view inflated; every page is kept in childViews.
     */
    private View childItemView;
    private LayoutInflater inflater;
    /**
     * One inflated page per child, cleared and rebuilt on each non-empty setChildsData call.
     */
    private ArrayList<View> childViews = new ArrayList<>();
    /**
     * Created only for two or more children; otherwise the instance from an earlier call, if any,
     * remains.
     */
    PointIndicator pointIndicator;
    private ChildPagerAdapter childPagerAdapter;
    /**
     * The last non-empty list passed in, kept as the same reference.
     */
    private ArrayList<ChildInfo> childInfos;
    Context context;

    private View emptyChildView;

    public UserChildsView(Context context) {
        super(context);
        initViews(context);
    }

    public UserChildsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UserChildsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All three constructors call this. It must run before setChildsData, which uses viewPager,
     * pointerLayout and the empty view.
     */
    private void initViews(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
        // Inflated against this view (not attached), so addView keeps the XML root's layout_* sizes.
        rootView = (ViewGroup) inflater.inflate(R.layout.viewitem_user_childs, this, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        pointerLayout = (LinearLayout) rootView.findViewById(R.id.select_pointer);
        emptyChildView = rootView.findViewById(R.id.empty_child_view);
        // Stays hidden until setChildsData receives null or an empty list.
        emptyChildView.setVisibility(GONE);
        addView(rootView);
    }

    /**
     * setChildsData returns right after this call, so any earlier pages and indicator stay in
     * place behind the empty view. Each call attaches a new listener to the add button.
     */
    private void showEmptyView() {
        emptyChildView.setVisibility(VISIBLE);
        emptyChildView.findViewById(R.id.add_child).setOnClickListener(new ChildsAddClickListener(this));
    }

    /**
     * Example: three children give three pages, an adapter over a copy of those pages and a
     * three-dot indicator starting at index 0. One child gives one page and no new indicator.
     */
    public void setChildsData(ArrayList<ChildInfo> childsData) {
        if(childsData == null || (childsData != null && childsData.size() == 0)) {
            showEmptyView();
            return;
        }
        // Clears pages and dots from a previous call so the new ones are not appended after them.
        if (childViews != null && childViews.size() > 0) {
            childViews.clear();
            pointerLayout.removeAllViews();
        }
        if(emptyChildView != null) {
            emptyChildView.setVisibility(GONE);
        }

        this.childInfos = childsData;

        for (int i = 0; i < childsData.size(); i++) {
            // With a null parent the item's root layout params are dropped, and the ViewPager
            // supplies its own when the page is added.
            childItemView = inflater.inflate(R.layout.viewitem_user_childs_item, null);
            childViews.add(childItemView);
        }

        if (childViews.size() > 0) {
            // The adapter gets a copy of childViews, so the clear() in a later call does not empty
            // the list this adapter still serves.
            childPagerAdapter = new ChildPagerAdapter(new ArrayList<>(childViews), childsData);


            if(childViews.size() > 1) {
                pointIndicator = new PointIndicator(context, childViews.size(), 0);
                pointerLayout.addView(pointIndicator.getPointView());
            }
        }

        // childsData is non-empty at this point, so childPagerAdapter has just been assigned.
        viewPager.setAdapter(childPagerAdapter);
        viewPager.setCurrentItem(0);
        childPagerAdapter.notifyDataSetChanged();
        // setOnPageChangeListener holds a single listener, so each call replaces the previous one.
        viewPager.setOnPageChangeListener(new ChildsPageChangeListener(this));

    }

    //打开宝宝点滴页面
    final void openBabyDrip(ChildInfo curChild,List<ChildInfo> childInfoList){
        // Wraps the chosen child and the full list under the key "transferData" and opens the baby
        // drip link. The trailing 9 is passed to the router as given.
        Bundle bundle = new Bundle();
        BabyDripTransferData transferData = new BabyDripTransferData();
        transferData.setCurChild(curChild);
        transferData.setChildInfoList(childInfoList);
        bundle.putParcelable("transferData",transferData);
        DeepLinkRouter.openLink(context, "daydaybb://baby_drip",bundle,9);
    }


    //打开编辑用户页面
    final void openEditUserInfo(){
        // Sends an empty transfer object under the same key to the edit page link.
        Bundle bundle = new Bundle();
        UserInfoTransferData transferData = new UserInfoTransferData();
        bundle.putParcelable("transferData", transferData);
        DeepLinkRouter.openLink(context, "daydaybb://edit_userinfo",bundle,9);
    }



    /**
     * Serves a fixed list of page views, paired by index with children. childInfos must have at
     * least as many entries as views, because instantiateItem reads childInfos at every page
     * position.
     */
    class ChildPagerAdapter extends PagerAdapter {
        final UserChildsView outer = UserChildsView.this;
        private ArrayList<View> views;
        ArrayList<ChildInfo> childInfos;

        public ChildPagerAdapter(ArrayList<View> views , ArrayList<ChildInfo> childInfos) {
            this.views = views;
            this.childInfos = childInfos;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the cached view for this position and keeps it in views, so a later
            // instantiateItem can reattach it.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the pre-inflated view and rebinds all of its content on each instantiation.
            View emptyView = views.get(position);
            ChildInfo childInfo = childInfos.get(position);

            // Loads the icon with a circle crop, with a default drawable as fallback.
            GlideImageDisplayer.displayImage(context,(ImageView) emptyView.findViewById(R.id.child_head_icon)
                    , childInfo.getChildIcon(), new CircleCropTransformation(context), R.drawable.default_icon_female_shadow);

            if(childInfo.getChildSex() == 0) {
                GlideImageDisplayer.displayResource(context, (ImageView) emptyView.findViewById(R.id.child_sex), R.drawable.user_sex_maile);
            } else {
                GlideImageDisplayer.displayResource(context, (ImageView) emptyView.findViewById(R.id.child_sex), R.drawable.user_sex_female);
            }


            ((TextView) emptyView.findViewById(R.id.child_name)).setText(childInfo.getChildName());
            ((TextView) emptyView.findViewById(R.id.child_age)).setText(childInfo.getChildBirthStr());
            ((TextView) emptyView.findViewById(R.id.child_action)).setText(childInfo.getChildMessageNum() + "个点滴");
            // Adds the same object that is returned below, which isViewFromObject relies on.
            container.addView(views.get(position));

            // Fresh listeners are set each time the page is instantiated, replacing those on the
            // reused view.
            emptyView.findViewById(R.id.add_child).setOnClickListener(new AddBabyClickListener(this));

            emptyView.setOnClickListener(new ChildItemClickListener(this,childInfo));

            return views.get(position);
        }
    }
}
