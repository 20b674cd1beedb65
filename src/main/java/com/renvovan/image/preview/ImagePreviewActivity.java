/*
 * Shows a swipeable full-screen pager of images whose paths come from a PreviewTransferData extra.
 * It shows either a header with back, delete and a position title, or a dot banner marking the
 * current page. A deletion removes the path from the lists, refreshes the adapter and title, and
 * adds the path to a list that finishWithResult returns in delete mode. getIntentValues must run
 * before initViews, and the adapter finds stale pages by comparing each page's stored path with
 * the current list.
 */
package com.renvovan.image.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvovan.daydaybaby.common.domain.PreviewTransferData;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.image.R;

import java.util.ArrayList;
import java.util.Locale;

import uk.co.senab.photoview.PhotoView;

public class ImagePreviewActivity extends BaseActivity {
	
	/**
	 * Static, so it outlives the activity instance; it holds the list from PreviewTransferData's
	 * static getter and is trimmed at the same index as imageFilePaths on delete.
	 */
	private static ArrayList<String> thumbFilePaths;
	
	private LinearLayout headerLayout;
	private TextView titleView;
	
	private Context context;
	private ViewPager viewPager;
	private String saveImageDir;
	
	private ArrayList<String> imageFilePaths;
	/**
	 * Paths removed during this screen, in the order they were deleted; returned under
	 * "photo_list_delete" when the delete header is shown.
	 */
	private ArrayList<String> deletedPaths;
	private PreviewTransferData transferData;
	private int curPosition;
	
	ImagePagerAdapter adapter;
	
	RadioGroup bannerGroup = null;
	
	/** 点击底部图标的id */
	int checkedRadioId = R.id.radioButton0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_preview);
		setToolbarVisible(false);
		context = this;
		// Must come before initViews and updateTitle, which read transferData and imageFilePaths
		// set here.
		getIntentValues();
		initViews();
		updateTitle();
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		System.gc();
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also goes through finishWithResult, so the deleted list is set as the
		// result before the default back handling finishes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void getIntentValues() {
		Intent intent = getIntent();
		// Requires the "transfer_data" extra, since transferData is used without a null check here
		// and in initViews.
		if (intent != null) {
			transferData = intent.getParcelableExtra("transfer_data");
			curPosition = transferData.getCurPosition();
			imageFilePaths = transferData.getImageFilePathList();
			thumbFilePaths = PreviewTransferData.getImageThumbFilePathList();
			saveImageDir = transferData.getAppSaveImageDir();
			deletedPaths = new ArrayList<>();
		}
	}
	
	private void initViews() {
		headerLayout = (LinearLayout) findViewById(R.id.linearlayoutHeader);
		titleView = (TextView) findViewById(R.id.textViewTitle);
		
		findViewById(R.id.buttonLeft).setOnClickListener(
				new BackClickListener(this));

		findViewById(R.id.buttonRight).setOnClickListener(
				new DeleteClickListener(this));

		bannerGroup = (RadioGroup) findViewById(R.id.radioGroupBanner);
		
		// Delete mode shows the header with back, delete and title and hides the dot banner;
		// otherwise only the banner is shown.
		if (transferData.isShowDelete()) {
			headerLayout.setVisibility(View.VISIBLE);
			bannerGroup.setVisibility(View.GONE);
		} else {
			headerLayout.setVisibility(View.GONE);
			bannerGroup.setVisibility(View.VISIBLE); 
		}
		
		// 获取初始时的RadioButtonId  
        checkedRadioId = bannerGroup.getCheckedRadioButtonId();

		// Keeps the layout's first radio button and adds one dot for each further image, so the
		// banner has at least one dot even for an empty list.
		initBanner();
        
		// 把第一个选中项置为checked值
        checkedRadioId = bannerGroup.getChildAt(0).getId();
        bannerGroup.check(checkedRadioId);
        
		viewPager = (ViewPager) findViewById(R.id.viewpager_multi_image_preview);
		viewPager.setOnClickListener(new PagerClickListener(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		adapter = new ImagePagerAdapter(this, imageFilePaths);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(curPosition);
		
		// The long-press hook is wired only when saving is enabled; with a null listener,
		// PhotoLongPressListener still consumes the long press but does nothing.
		if (transferData.isSave()) {
			adapter.setOnLongClickPhoto(new ImageLongClickListener(this));
		} else {
			adapter.setOnLongClickPhoto(null);
		}
	}
	
	/**
	 * Only delete mode sets a result; otherwise the caller gets the default result with no data.
	 */
	final void finishWithResult() {
		if (transferData.isShowDelete()) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("photo_list_delete", deletedPaths);
			setResult(RESULT_OK, intent);
		}
		finish();
	}
	
	/**
	 * Records the current path in deletedPaths and removes it from imageFilePaths, and also from
	 * thumbFilePaths when that is a different list. It then refreshes the adapter, and
	 * getItemPosition drops the stale page. Exceptions are printed and swallowed. Deleting the
	 * last image, index 0 of one, leaves a count of 0 and closes the screen with the result.
	 */
	public void deleteCurrentImage() {
		try {
			int curItem = viewPager.getCurrentItem();
			String path = imageFilePaths.get(curItem);
			deletedPaths.add(path);
			imageFilePaths.remove(curItem);
			// Callers often pass one list as both; it is then cut only once.
			if (thumbFilePaths != null && thumbFilePaths != imageFilePaths) {
				thumbFilePaths.remove(curItem);
			}
			// imageFilePaths is the same list object the adapter already holds, so this call
			// mainly triggers notifyDataSetChanged.
			adapter.updatePaths(imageFilePaths);
			updateTitle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (adapter.getCount() == 0) {
			finishWithResult();
		}
	}
	
	final void updateTitle() {
		// The pager index is zero-based, so index 2 of 5 images shows "3/5".
		int current = viewPager.getCurrentItem() + 1;
		titleView.setText(String.format(Locale.getDefault(), "%d/%d", current, imageFilePaths.size()));
	}
	
	/**
	 * Empty hook for subclasses; it receives the pager's current index, not the index stored on
	 * the pressed page.
	 */
	protected void onPhotoLongPress(int position) {
	}
	
	final void onLongClickCurrent() {
		onPhotoLongPress(viewPager.getCurrentItem());
	}
	
	/**
	 * Pager over a list of image paths. Each page inflates the item layout, loads its path into a
	 * PhotoView with Glide and is tagged with its path and position. getItemPosition uses that tag
	 * after a list change to decide whether the page still matches.
	 */
	static class ImagePagerAdapter extends PagerAdapter {
		public Context context;
		private ArrayList<String> imagePaths;
		private LayoutInflater inflater;
		
		OnPhotoLongClickListener longClickListener;
		
		public void setOnLongClickPhoto(OnPhotoLongClickListener listener) {
			longClickListener = listener;
		}
		
		public ImagePagerAdapter(Context context, ArrayList<String> images) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.imagePaths = images;
		}

		public void updatePaths(ArrayList<String> images) {
			this.imagePaths = images;
			notifyDataSetChanged();
		}
		
		public String getItemAtPosition(int position) {
			return imagePaths.get(position);
		}
		
		@Override
		public int getItemPosition(Object object) {
			int result = POSITION_NONE;
			if (object != null) {
				View view = (View) object;
				if (view.getTag() != null) {
					ViewTag viewTag = (ViewTag) view.getTag();
					if (viewTag.position < imagePaths.size() && 
							com.renvovan.daydaybaby.common.utils.TextUtil.isEqual(viewTag.path, imagePaths.get(viewTag.position))) {
						result = POSITION_UNCHANGED;
					}
				}
			}
			return result;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		@Override
		public int getCount() {
			return imagePaths != null ? imagePaths.size() : 0;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View imageLayout = inflater.inflate(R.layout.image_preview_item, null);
			imageLayout.setOnClickListener(new ItemClickListener(this));
			final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageViewThumb);
			final PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.photoViewShow);
			// A tap on the photo calls finish directly, not finishWithResult, so this path sets no
			// deletion result.
			photoView.setOnViewTapListener(new TapExitListener(this));
			// The position is fixed when the page is built; ImageLongClickListener does not use it
			// and reads the pager's current item instead.
			photoView.setOnLongClickListener(new PhotoLongPressListener(this, position));
			// 加载进度圈
			imageLayout.findViewById(R.id.viewProgress).setVisibility(View.GONE);
			
			String path = imagePaths.get(position);
			
			// An empty or null path leaves the PhotoView without an image but still yields a
			// tagged page.
			if (!TextUtils.isEmpty(path)) {
				GlideImageDisplayer.display(context, photoView, path);
			}
			
			ViewTag viewTag = new ViewTag();
			viewTag.path = path;
			viewTag.position = position;
			imageLayout.setTag(viewTag);

			container.addView(imageLayout);
			return imageLayout;
		}
		
		public interface OnPhotoLongClickListener {

			/**
			 * 长按操作
			 */
			void onPhotoLongClick(View view, int position);
		}
	}
	
	/**
	 * Clears the selection, removes every radio button but the first, then adds a dot with a
	 * transparent button for each image after the first. Four images give the first button plus
	 * dots tagged 1 to 3, each using the first button's layout params.
	 */
	private void initBanner() {
		bannerGroup.clearCheck();
		// Counts down, so removing a child does not shift the indices still to be visited.
		for (int i = bannerGroup.getChildCount() - 1; i > 0; i--) {
			bannerGroup.removeViewAt(i);
		}
		for (int i = 1; i < imageFilePaths.size(); i++) {
			RadioButton radioButton = new RadioButton(context);
			radioButton.setButtonDrawable(android.R.color.transparent);
			radioButton.setBackgroundResource(R.drawable.selector_image_banner_point);
			radioButton.setLayoutParams(bannerGroup.getChildAt(0).getLayoutParams());
			radioButton.setPadding(10, 10, 10, 10);
			radioButton.setTag(i);
			radioButton.setGravity(Gravity.CENTER);
			
			bannerGroup.addView(radioButton);
		}
	}

	/**
	 * equals and hashCode use only position, with hashCode equal to 31 plus position;
	 * getItemPosition compares the path itself.
	 */
	private static class ViewTag {
		String path;
		int position;
		
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			return prime * result + position;
		}
		
		@Override
		public boolean equals(Object object) {
			boolean result = true;
			if (this == object) {
				result = true;
			} else if (object == null) {
				result = false;
			} else if (getClass() != object.getClass()) {
				result = false;
			} else {
				ViewTag other = (ViewTag) object;
				if (position != other.position) {
					result = false;
				}
			}
			return result;
		}
	}
}
