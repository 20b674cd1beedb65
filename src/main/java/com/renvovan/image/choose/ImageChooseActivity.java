/*
 * Lets the user pick images from device storage in a grid that opens with a camera cell, and shows
 * a folder list plus count and confirm buttons. The result intent holds the chosen paths under
 * "selected_image_set" and a flag under "is_add_completed". onCreate reads a ChooseTransferData
 * extra, builds the views and adapters, and then starts ChooseLoadPhotosTask on a new thread;
 * ImageChooseHandler later hides the progress view and fills the adapters. selectedPaths is reread
 * from PhotoAdapter before each count or finish. The static maxCount, currentFolderIndex,
 * appContext and saveImageDir are shared with the nested adapters, the handler and the static
 * helpers. Camera shots, and picks made in crop mode, pass through a crop or rotate screen under
 * request code 4, and that screen's output path is added to the selection.
 */
package com.renvovan.image.choose;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvovan.daydaybaby.common.domain.ChooseTransferData;
import com.renvovan.daydaybaby.common.domain.CropTransferData;
import com.renvovan.daydaybaby.common.domain.PhotoFileModel;
import com.renvovan.daydaybaby.common.domain.PhotoFolderModel;
import com.renvovan.daydaybaby.common.domain.RotateTransferData;
import com.renvovan.daydaybaby.common.utils.AnimationUtil;
import com.renvovan.daydaybaby.common.utils.BitmapUtils;
import com.renvovan.daydaybaby.common.utils.FileUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.image.R;
import com.renvovan.image.crop.ImageCropActivity;
import com.renvovan.image.rotate.ImageRotatingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageChooseActivity extends BaseActivity {

	/**
	 * Every photo shown in the grid. After getIntentValues runs with an intent it is never null,
	 * and new captures are inserted at its front.
	 */
	List<PhotoFileModel> photoList;
	/**
	 * Stays null until the handler builds it; FolderAdapter treats null as an empty list.
	 */
	List<PhotoFolderModel> folderList;

	GridView photoGrid;
	ListView folderListView;
	PhotoAdapter photoAdapter;
	FolderAdapter folderAdapter;

	LinearLayout progressLayout;
	TextView folderButton;
	private Button confirmButton;
	private Button countButton;
	private Button cancelButton;
	private ChooseTransferData transferData;

	/**
	 * Static, so the value set by the last launch stays for any later instance. It caps the
	 * "(n/max)" text, and a value of 1 makes a finished crop or rotate end the screen at once.
	 */
	static int maxCount = 8;// 默认取的最大值
	/**
	 * The handler sets it to 0 when it inserts the "all pictures" row, and FolderAdapter shows its
	 * check mark only on the row at this index.
	 */
	static int currentFolderIndex = -1;// 当前相册的下标

	/**
	 * The same list object is handed to PhotoAdapter, so until setData swaps it, changes made
	 * through either reference are seen by both.
	 */
	ArrayList<String> selectedPaths;
	/**
	 * Set in onCreate before anything else uses it; the static camera helper uses it for its
	 * no-SD-card toast.
	 */
	static Context appContext;
	/**
	 * Used as a plain string prefix for temp file names, so it must end with a path separator:
	 * "/x/" gives "/x/tmp_image.jpg".
	 */
	static String saveImageDir = "";
	private boolean cropImage = false;
	
	private final int pickRequestCode = 1; //picture
	private final int cameraRequestCode = 2; //camera

	// 接收图片加载结果的Handler
	@SuppressLint("HandlerLeak")
	Handler handler = new ImageChooseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_choose);
		setToolbarVisible(false);
		// Must be set before getIntentValues, which passes it to FileUtils.getPhotoFilesList.
		appContext = getApplicationContext();
		getIntentValues();
		// Order matters: initViews needs photoList and selectedPaths from getIntentValues, and
		// loadPhotos shows progressLayout, which initViews looks up.
		initViews();
		loadPhotos();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open folder list. Otherwise it returns the current selection with
		// RESULT_CANCELED and is_add_completed set to false.
		if (folderListView.getVisibility() == View.VISIBLE) {
			hideFolderList();
		} else {
			finishWithSelection(false);
		}
	}

	/**
	 * Copies the launch options into fields. With no intent, every field keeps its default.
	 */
	private void getIntentValues() {
		Intent intent = getIntent();
		if(intent!=null)
		{
			transferData = intent.getParcelableExtra("transfer_data");
			maxCount = transferData.getMaxCount();
			selectedPaths = transferData.getSelectedPhoto();
			cropImage = transferData.isCrop();
			saveImageDir = transferData.getAppSaveImageDir();

			try
			{
				// Scans synchronously with an empty folder argument. A failure is only printed,
				// which leaves photoList null so that the fallback below replaces it with an empty
				// list.
				photoList = FileUtils.getPhotoFilesList(appContext, "");
			}catch(Exception e)
			{
				e.printStackTrace();
			}

			//选择图片不能为空
			if (selectedPaths == null) {
				selectedPaths = new ArrayList<String>();
			}

			//图片列表不能为空
			if (photoList == null) {
				photoList = new ArrayList<PhotoFileModel>();
			}
		}
	}

	final void hideFolderList()
	{
		Animation animation = AnimationUtil.getTranslateAnimationToParent(0.0f, 0.0f, 0.0f, 1.0f, 500, false);
		folderListView.startAnimation(animation);
		animation.setAnimationListener(new FolderHideAnimationListener(this));
	}

	//初始化各个View
	private void initViews() {

		// Only looks up views and wires listeners; the photo and folder data arrive later from the
		// handler.
		progressLayout = (LinearLayout) findViewById(R.id.progressDialog);
		confirmButton = (Button) findViewById(R.id.buttonRight);
		// 标题按钮实例化和事件设置
		findViewById(R.id.buttonLeft).setOnClickListener(new ChooseBackClickListener(this));
		confirmButton.setOnClickListener(new ChoosePreviewClickListener(this));

		// 设置table中显示内容的gridview
		photoGrid = (GridView) findViewById(R.id.gridViewPhotoFile);

		// 实例化并设置图片列表适配器
		photoAdapter = new PhotoAdapter(this, photoList, selectedPaths, maxCount);

		photoGrid.setVerticalSpacing(1);
		photoGrid.setHorizontalSpacing(1);
		// PhotoAdapter sizes each column to one third of the screen width, so three columns fit:
		// 1080 px gives 360 px columns.
		photoGrid.setColumnWidth(photoAdapter.getItemViewWidth());
		photoGrid.setAdapter(photoAdapter);

		//图片列表项被点击时
		photoGrid.setOnItemClickListener(new ChoosePhotoItemClickListener(this));

		//实例化并设置相册适配器
		folderListView = (ListView) findViewById(R.id.listViewPhotoFolder);
		// folderList is still null here, so the list shows no rows until the handler calls
		// setData.
		folderAdapter = new FolderAdapter(this, folderList);
		folderListView.setAdapter(folderAdapter);

		//相册被点击时
		folderListView.setOnItemClickListener(new ChooseFolderItemClickListener(this));

		//当前相册按钮设置Click事件
		folderButton = (TextView) findViewById(R.id.buttonFolderChoose);
		folderButton.setOnClickListener(new ChooseFolderToggleClickListener(this));

		//取消按钮设置Click事件
		cancelButton = (Button) findViewById(R.id.buttonImageCancel);
		cancelButton.setOnClickListener(new ChooseCancelClickListener(this));

		//确定按钮，设置Click事件
		countButton = (Button) findViewById(R.id.buttonImageChooseCount);
		countButton.setOnClickListener(new ChooseConfirmClickListener(this));

		// Shows the count for any paths preselected by the caller before loading ends.
		updateCountButton();
	}

	/**
	 * In crop mode it starts ImageCropActivity, which writes to saveImageDir plus
	 * "daydaybaby_upload_temp_file_" plus the current millis, for example
	 * "/x/daydaybaby_upload_temp_file_123.jpg", with the result under request code 4. Otherwise it
	 * ends at once, returning only this path.
	 */
	final void onPhotoChosen(String strImagePath) {
		if(cropImage)
		{
			String strOutputFilePath = saveImageDir + "daydaybaby_upload_temp_file_" + System.currentTimeMillis() + ".jpg";
			Intent cropImageActivity = new Intent(appContext,ImageCropActivity.class);
			CropTransferData transferData = new CropTransferData();
			transferData.setSrcImagePath(strImagePath);
			transferData.setDestImagePath(strOutputFilePath);
			transferData.setCamera(false);
			transferData.setQuality(100);
			cropImageActivity.putExtra("transfer_data", transferData);
			cropImageActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(cropImageActivity, 4);
		}
		else
		{
			// A new list on purpose, so earlier selections are dropped and only the one picked
			// path is returned.
			selectedPaths = new ArrayList<String>();
			selectedPaths.add(strImagePath);
			Intent intentResult = new Intent();
			intentResult.putExtra("selected_image_set", selectedPaths);
			intentResult.putExtra("is_add_completed", true);
			ImageChooseActivity.this.setResult(RESULT_OK, intentResult);
			ImageChooseActivity.this.finish();
		}
	}

	private void loadPhotos() {
		// The progress view stays up until ImageChooseHandler hides it, which it does for any
		// message it gets.
		progressLayout.setVisibility(View.VISIBLE);
		new Thread(new ChooseLoadPhotosTask(this)).start();
	}


	final void updateCountButton() {
		// The adapter's list is taken as the source of truth, and this field is pointed back at
		// it.
		selectedPaths = photoAdapter.getSelectData();
		if (selectedPaths==null){
			selectedPaths=new ArrayList<String>();
		}

		int count = selectedPaths.size();

		if (count == 0)
		{
			countButton.setText(getString(R.string.done));
		}
		else
		{
			// With 3 of 8 chosen the button reads the "done" string followed by "(3/8)"; with none
			// chosen it shows the bare string.
			String strCancelText = appContext.getResources().getString(R.string.done) + String.format(Locale.getDefault(), "(%d/%d)", count, maxCount);
			countButton.setText(strCancelText);
		}
		// Must run after selectedPaths is refreshed above, because the confirm button's visibility
		// depends on that list.
		updateConfirmButton();
	}

	/**
	 * Both outcomes return the adapter's current selection; only isDone decides between RESULT_OK
	 * and RESULT_CANCELED.
	 */
	final void finishWithSelection(boolean isDone) {
		selectedPaths = photoAdapter.getSelectData();
		if (selectedPaths == null) {
			selectedPaths = new ArrayList<String>();
		}

		Intent data = new Intent();
		data.putExtra("selected_image_set", selectedPaths);
		data.putExtra("is_add_completed",isDone);
		setResult(isDone ? RESULT_OK : RESULT_CANCELED, data);
		finish();
	}

	/**
	 * Lists photo folders with a logo, name, image count and a check mark on the current folder.
	 * getItem returns null, so callers must go by position.
	 */
	static class FolderAdapter extends BaseAdapter {
		private List<PhotoFolderModel> folders;
		private Context context;

		public FolderAdapter(Context context, List<PhotoFolderModel> folders) {
			this.folders = folders;
			this.context = context;
		}

		public void setData(List<PhotoFolderModel> folders) {
			this.folders = folders;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return folders != null ? folders.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			FolderViewHolder viewHolder;

			if (convertView == null) {
				viewHolder = new FolderViewHolder();
				convertView = View.inflate(context, R.layout.image_choose_folder, null);
				viewHolder.logoView = (ImageView) convertView.findViewById(R.id.imageViewLogo);
				viewHolder.selectedView = (ImageView) convertView.findViewById(R.id.imageViewSelected);
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.textViewName);
				viewHolder.countView = (TextView) convertView.findViewById(R.id.count);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (FolderViewHolder) convertView.getTag();
			}

			// Recycled rows are fully rewritten from this folder, so no text, logo or mark is left
			// over from a row shown before.
			PhotoFolderModel folder = folders.get(position);

			viewHolder.countView.setText("" + folder.getImageCount());
			viewHolder.nameView.setText(folder.getImageFolderName());
			String folderLogo = folder.getImageFolderLogo();

			// An empty or null logo path falls back to the default round drawable instead of
			// loading through Glide.
			if (!TextUtils.isEmpty(folderLogo))
			{
				GlideImageDisplayer.display(context,viewHolder.logoView,folderLogo);
			} else
			{
				viewHolder.logoView.setImageResource(R.drawable.default_image_round);
			}

			if (position==ImageChooseActivity.currentFolderIndex)
			{
				viewHolder.selectedView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.selectedView.setVisibility(View.GONE);
			}
			return convertView;
		}

		class FolderViewHolder{
			private ImageView logoView;//头像
			private ImageView selectedView;//选中标记
			private TextView nameView;//相册名、全部、最近
			private TextView countView;//文件夹内的图片的个数
		}
	}

	//获取图片列表的适配器
	static class PhotoAdapter extends BaseAdapter {
		/**
		 * Cell 0 is always the camera cell, so photo i in this list is shown at grid position i +
		 * 1.
		 */
		private List<PhotoFileModel> photos;
		ArrayList<String> selectedPaths;
		Context context;
		final int columnCount = 1;
		int maxSelectCount=0;

		private final int itemWidth;

		public PhotoAdapter(Context context, List<PhotoFileModel> photos, ArrayList<String> selectedPaths, int maxSelectCount) {
			super();
			// Rounds one third of the screen width: 1080 px gives 360, and 1081 px gives 360.33,
			// rounded to 360.
			itemWidth = Math.round(context.getResources().getDisplayMetrics().widthPixels / 3.0f);
			this.context = context;
			this.photos = photos;
			this.selectedPaths = selectedPaths;
			this.maxSelectCount = maxSelectCount;
		}

		public int getItemViewWidth() {
			return itemWidth;
		}

		public ArrayList<String> getSelectData() {
			return selectedPaths;
		}

		public void setData(List<PhotoFileModel> photos, ArrayList<String> selectedPaths) {
			this.photos = photos;
			this.selectedPaths = selectedPaths;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// One more than the photo count, for the leading camera cell: 5 photos give 6 cells,
			// and null gives just the camera cell.
			return photos != null ? photos.size() + 1 : 1;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		//每个图片项
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Grid cells are square and one pixel smaller than the column, matching the 1 px
			// spacing set in initViews.
			PhotoViewHolder viewHolder;

			if (convertView == null) {
				viewHolder = new PhotoViewHolder();

				convertView = View.inflate(context, R.layout.image_choose_photo, null);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageViewItem);
				viewHolder.selectedMask = (LinearLayout) convertView.findViewById(R.id.linearLayoutSelected);
				viewHolder.cameraView = (LinearLayout) convertView.findViewById(R.id.linearLayoutCamera);

				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)viewHolder.imageView.getLayoutParams();
				params.height = itemWidth-1;
				params.width=itemWidth-1;
				viewHolder.imageView.setLayoutParams(params);
				// The same LayoutParams instance is given to all three child views, so they share
				// one size.
				viewHolder.selectedMask.setLayoutParams(params);
				viewHolder.cameraView.setLayoutParams(params);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (PhotoViewHolder) convertView.getTag();
			}

			if (position == 0) {
				viewHolder.imageView.setVisibility(View.GONE);
				viewHolder.cameraView.setVisibility(View.VISIBLE);
				// The camera listener is set here and cleared in the other branch, because a
				// recycled cell may switch between the camera and a photo.
				viewHolder.cameraView.setOnClickListener(new ChooseCameraClickListener(this));
			}
			else {
				viewHolder.imageView.setVisibility(View.VISIBLE);
				viewHolder.cameraView.setVisibility(View.GONE);
				viewHolder.cameraView.setOnClickListener(null);

				PhotoFileModel photo = photos.get(position - 1);
				String imagePath = photo.getImagePath();
				GlideImageDisplayer.display(context,viewHolder.imageView,imagePath);

				// The mask follows the photo's own selected flag, not selectedPaths; the handler
				// and onActivityResult keep the two in step.
				if (photo.getImageSelected())
				{
					viewHolder.selectedMask.setVisibility(View.VISIBLE);
				}
				else
				{
					viewHolder.selectedMask.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

		private static class PhotoViewHolder
		{
			ImageView imageView;//图片
			LinearLayout selectedMask;//选中标记
			LinearLayout cameraView;//拍照
		}
	}

	private void updateConfirmButton() {
		if (selectedPaths!=null && selectedPaths.size() > 0) {
			confirmButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the button's space in the layout while nothing is
			// chosen.
			confirmButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Static, so the Context passed in must be an Activity in order to start the capture. It sends
	 * request code 2, which matches cameraRequestCode, and it creates the parent folders and an
	 * empty file before handing the file Uri to the camera.
	 */
	static void setCameraPhoto(Context context) {
		if (FileUtils.isSDExist()) {
			try {
				Intent takePictureIntent =
						new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				String path = getImagePathCache();
				File file = new File(path);

				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}

				if (!file.exists()) {
					file.createNewFile();
				}

				Uri imageUri = Uri.fromFile(file);
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				((Activity)context).startActivityForResult(takePictureIntent, 2);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		} else {
			Toast.makeText(appContext, appContext.getResources().getString(R.string.toast_no_sd_card), Toast.LENGTH_SHORT).show();
		}
	}

	public static String getImagePathCache() {
		// Always the same name, so each capture overwrites the previous temp image.
		return saveImageDir + "tmp_image.jpg";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; a cancelled camera, crop, rotate or other result leaves the
		// screen unchanged.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode) {
				case cameraRequestCode:
					String imageCacheFileName = getImagePathCache();
					// The final file goes under FileUtils.getCameraImagePath with the current
					// millis and "_zl.jpg", and the temp capture is the source.
					String strImageFileName=FileUtils.getCameraImagePath() + System.currentTimeMillis() + "_zl.jpg";

					if (cropImage)
					{
						Intent cropImageActivity = new Intent(appContext, ImageCropActivity.class);
						CropTransferData cropTransferData = new CropTransferData();
						cropTransferData.setSrcImagePath(imageCacheFileName);
						cropTransferData.setDestImagePath(strImageFileName);
						cropTransferData.setCamera(true);
						cropTransferData.setQuality(100);
						cropImageActivity.putExtra("transfer_data", cropTransferData);
						cropImageActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivityForResult(cropImageActivity, 4);
					}
					else
					{
						Intent rotateImageActivity = new Intent(appContext, ImageRotatingActivity.class);
						RotateTransferData rotateTransferData = new RotateTransferData();
						// The rotate screen receives the degree that BitmapUtils reads from the
						// temp capture, along with the input and output paths.
						int degree = BitmapUtils.getBitmapDegree(imageCacheFileName);
						rotateTransferData.setDegree(degree);
						rotateTransferData.setAppSaveImageDir(saveImageDir);
						rotateTransferData.setStrInputFilePath(imageCacheFileName);
						rotateTransferData.setStrOutputFilePath(strImageFileName);
						rotateImageActivity.putExtra("transfer_data", rotateTransferData);
						rotateImageActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						startActivityForResult(rotateImageActivity, 4);
					}
					break;
				case 4://裁剪、旋转 完毕

					String strOutputImagePath = data.getStringExtra("output_file_path");

					// The new path is appended to the adapter's live list, so the grid and the
					// count agree.
					selectedPaths = photoAdapter.getSelectData();
					if (selectedPaths == null) {
						selectedPaths = new ArrayList<String>();
					}

					final PhotoFileModel photo = new PhotoFileModel();
					photo.setImagePath(strOutputImagePath);
					photo.setImageSelected(true);
					selectedPaths.add(photo.getImagePath());

					// For single-pick use the result returns at once with RESULT_OK and the new
					// path.
					if (maxCount == 1)
					{
						finishWithSelection(true);
						break;
					}
					else
					{
						// Inserted at index 0, so it appears right after the camera cell, already
						// marked as selected.
						photoList.add(0, photo);
						photoAdapter.setData(photoList, selectedPaths);
						updateCountButton();
					}

					break;

				case 101:

					//删除操作
					if(data!=null)
					{
						// Every listed path is deselected in the grid and dropped from
						// selectedPaths, using case-insensitive matching.
						ArrayList<String> stringList = data.getStringArrayListExtra("photo_list_delete");
						if (stringList != null &&!stringList.isEmpty()) {
							for (String deletedPath : stringList) {

								for (PhotoFileModel photoModel : photoList) {
									if (deletedPath.equalsIgnoreCase(photoModel.getImagePath())) {
										photoModel.setImageSelected(false);
									}
								}

								if (selectedPaths != null) {
									// Walks backwards so that removing an item does not shift the
									// ones still to visit: deleting "a" from [a, b, a] removes
									// index 2, keeps index 1, removes index 0, and leaves [b].
									for (int i = selectedPaths.size() - 1; i >= 0; i--) {
										if (deletedPath.equalsIgnoreCase(selectedPaths.get(i))) {
											selectedPaths.remove(i);
										}
									}
								}
							}

							photoAdapter.setData(photoList, selectedPaths);
							updateCountButton();
						}
					}
					break;
				default:
					break;
			}
		}
	}
}
