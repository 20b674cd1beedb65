/*
 * Shows a horizontally paged banner strip with a dot indicator and timed auto-scrolling.
 * setBanners copies the list, appends one banner per marketing key, and refreshes the adapter and
 * indicator. The adapter inflates one image page per banner and gives each page a click listener
 * holding its banner. openBanner routes a banner's URL, adding a share bundle for marketing
 * banners. A single-thread scheduler runs the auto-scroll task while the view is attached, and the
 * page-change callbacks track currentPage, scrolling and dragging as the pager moves.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.model.StringBean;
import com.renvovan.daydaybaby.biz.marketing.MarketingUtil;
import com.renvovan.daydaybaby.common.domain.Banner;
import com.renvovan.daydaybaby.common.ui.view.indicator.CirclePagerIndicator;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.utils.Logger;
import com.zxinsight.MarketingHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ChoiceBannerView extends RelativeLayout implements ViewPager.OnPageChangeListener {


	ViewPager viewPager;
	private TextView titleView;
	private CirclePagerIndicator indicator;
	Handler handler;
	private BannerPagerAdapter adapter;
	List<Banner> banners = new ArrayList<>();
	private ScheduledExecutorService scheduler;
	boolean scrolling = false;
	boolean dragging = false;
	int currentPage;
	private Context context;
	private MarketingHelper marketing;

	public ChoiceBannerView(Context context) {
		super(context);
		initView(context);
	}

	public ChoiceBannerView(Context context, AttributeSet attrs) {
		this(context);
	}

	/**
	 * Inflating with attachToRoot true makes the layout's children children of this
	 * RelativeLayout. The custom scroller is injected once here, so every later page change,
	 * swiped or programmatic, animates at its fixed duration.
	 */
	private void initView(Context context) {
		this.context = context;
		marketing = MarketingHelper.currentMarketing(context);
		View view = LayoutInflater.from(context).inflate(R.layout.list_item_topic_header, this, true);
		ButterKnife.bind(this, view);
		viewPager = (ViewPager) view.findViewById(R.id.vp_banner);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		indicator = (CirclePagerIndicator) view.findViewById(R.id.indicator);
		adapter = new BannerPagerAdapter();
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
		BannerScroller mPagerScroller = new BannerScroller(context);
		mPagerScroller.injectScroller(viewPager);
		viewPager.addOnPageChangeListener(this);
		handler = new BannerSwitchHandler(this);
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// The first run comes after 2 seconds, then 4 seconds pass between the end of one run and
		// the start of the next, on the scheduler's thread rather than the UI thread.
		scheduler.scheduleWithFixedDelay(new BannerAutoScrollTask(this), 2, 4, TimeUnit.SECONDS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A shut-down executor rejects new tasks, so a fresh one is built after a detach. On the
		// first attach after construction the scheduler is still running, so no second task is
		// added.
		if (scheduler.isShutdown()) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleWithFixedDelay(new BannerAutoScrollTask(this), 2, 4, TimeUnit.SECONDS);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		scheduler.shutdownNow();
		super.onDetachedFromWindow();
	}

	/**
	 * A null or empty list is ignored and the current banners stay. The given list is copied before
	 * the marketing banners are appended, so the caller's list (and its cache) stays as given.
	 */
	public void setBanners(List<Banner> newBanners) {
		if (CollectionUtils.isNotEmpty(newBanners)) {
			banners = new ArrayList<>(newBanners);
			if (marketing != null) {
				// Each marketing key yields one extra banner whose type is "MOCHAUNG_" plus the
				// key, which openBanner later splits off again. Example: 3 server banners and keys
				// a and b give 5 pages, the last two typed MOCHAUNG_a and MOCHAUNG_b.
				ArrayList<String> keys = MarketingUtil.getCheckAllSetKey(context);
				for (int i = 0; i < keys.size(); i++) {
					Banner banner = new Banner();
					banner.setImage(marketing.getImageURL(keys.get(i)));
					banner.setUrl(marketing.getWebviewURL(keys.get(i)));
					banner.setType("MOCHAUNG_" + keys.get(i));
					banners.add(banner);
				}
			}


			adapter.notifyDataSetChanged();
			indicator.notifyDataSetChanged();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// position is the page at the left edge of the visible area. Example: with currentPage 2,
		// dragging toward page 1 reports position 1 and sets scrolling true. Dragging toward page
		// 3 reports 2 and leaves it false, until onPageScrollStateChanged sets it.
		scrolling = currentPage != position;
	}

	@Override
	public void onPageSelected(int position) {
		scrolling = false;
		currentPage = position;
		dragging = false;
		Banner banner = banners.get(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrolling = state != ViewPager.SCROLL_STATE_IDLE;
		dragging = state != ViewPager.SCROLL_STATE_IDLE;
	}

	class BannerPagerAdapter extends PagerAdapter {
		final ChoiceBannerView bannerView = ChoiceBannerView.this;

		@Override
		public int getCount() {
			return banners.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// With POSITION_NONE every page is destroyed and rebuilt on notifyDataSetChanged, so a
			// new banner list leaves no page showing an old image.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = View.inflate(getContext(), R.layout.pager_banner, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner);
			Banner banner = banners.get(position);
			Glide.with(getContext()).load(banner.getImage()).into(imageView);

			container.addView(view);
			view.setOnClickListener(new BannerClickListener(this, banner));
			return view;
		}
	}

	/**
	 * A banner with an empty URL does nothing, and an ordinary banner opens its URL with a null
	 * bundle. A type containing MOCHAUNG also adds a StringBean with the share title, share text,
	 * image URL and, when present, the description for its key.
	 */
	void openBanner(Banner banner) {
		String url = banner.getUrl();
		if (!TextUtils.isEmpty(url)) {
			Bundle bundle = null;
			if (!TextUtils.isEmpty(banner.getType()) && banner.getType().contains("MOCHAUNG")) {
				// Limit 2 splits only at the first underscore, so a key containing underscores
				// survives whole: "MOCHAUNG_a_b" gives "a_b".
				String[] split = banner.getType().split("_", 2);
				marketing.getShareText(split[1]);
				bundle = new Bundle();
				StringBean bean = new StringBean();
				bean.key = marketing.getShareTitle(split[1]);
				bean.value = marketing.getShareText(split[1]);
				bean.tag = marketing.getImageURL(split[1]);
				if (!TextUtils.isEmpty(marketing.getDescription(split[1]))) {
					bean.extra = marketing.getDescription(split[1]);
				}
				Logger.debug("dbg", "魔窗==title=" + marketing.getShareTitle(split[1]) + "\n" + "  content=" + marketing.getShareText(split[1]) + "\n" + "  url=" + marketing.getDescription(split[1]));
				bundle.putSerializable("MOCHAUNG", bean);
			}
			DeepLinkRouter.openLink(getContext(), url, bundle, 22);
		}
	}

	/**
	 * Both startScroll overloads drop the requested duration and use the fixed 1200 ms.
	 */
	private class BannerScroller extends Scroller {
		private int duration = 1200;

		public BannerScroller(Context context) {
			super(context);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			super.startScroll(startX, startY, dx, dy, this.duration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, duration);
		}

		/**
		 * Swaps the pager's private mScroller through reflection. If the field is absent or can't
		 * be written, the error is only printed and the pager keeps its own scroller.
		 */
		public void injectScroller(ViewPager viewPager) {
			try {
				Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
				scrollerField.setAccessible(true);
				scrollerField.set(viewPager, this);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
}
