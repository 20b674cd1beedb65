/*
 * Crop screen. It reads a CropTransferData from the intent, loads the source image with the screen
 * size as bounds, rotates it by the given degree and hands it to a CropImageController built on
 * the CropImageView and the handler. The rotate buttons turn the image by quarter turns. The
 * confirm button shows a progress dialog and saves the cropped bitmap on a worker thread, and the
 * result returns through CropResultHandler. The delete button, like back, discards a camera
 * capture by deleting its source file before closing.
 */
package com.renvovan.image.crop;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.renvovan.daydaybaby.common.domain.CropTransferData;
import com.renvovan.daydaybaby.common.utils.BitmapUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.image.R;
import com.renvovan.image.crop.view.CropImageController;
import com.renvovan.image.crop.view.CropImageView;

public class ImageCropActivity extends BaseActivity implements View.OnClickListener {

	private CropTransferData transferData;
	private Button deleteButton, turnLeftButton, turnRightButton,
			sureButton;
	/**
	 * Screen size in pixels, 0 until getWindowWH runs inside initViews; it bounds the decoding of
	 * the source image.
	 */
	public int screenWidth = 0;
	public int screenHeight = 0;
	String srcImagePath;
	String destImageName = null;
	String destImagePath = null;
	/**
	 * True when the source came from the camera; only then is the source file deleted on discard.
	 */
	boolean cameraMode = false;

	/**
	 * Starting rotation from the transfer data, applied only when greater than 0.
	 */
	private int degree = 0;
	private CropImageController cropController;
	private Bitmap bitmap;
	private CropImageView cropView;
	/**
	 * Created along with the activity, so its messages run on the activity's thread; the worker
	 * tasks post to it, and it is also given to the crop controller.
	 */
	Handler handler = new CropResultHandler(this);
	ProgressBar loadingBar;
	ProgressDialog progressDialog;

	/**
	 * Save quality from the transfer data, passed unchanged to BitmapUtils.saveBitmap.
	 */
	int quality;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_crop);
		setToolbarVisible(false);
		context = this;
		// initViews must run first because it sets the screen size and finds cropView, and
		// getIntentValue needs both to load and show the bitmap.
		initViews();
		getIntentValue();
	}

	private void initViews() {
		// 返回
		findViewById(R.id.buttonLeft).setOnClickListener(
				new CropBackClickListener(this));
		getWindowWH();
		cropView = (CropImageView) findViewById(R.id.image_crop_image);
		deleteButton = (Button) findViewById(R.id.button_rotating_delete);
		turnLeftButton = (Button) findViewById(R.id.button_rotating_turn_left);
		turnRightButton = (Button) findViewById(R.id.button_rotating_turn_right);
		sureButton = (Button) findViewById(R.id.button_rotating_sure);

		sureButton.setOnClickListener(this);
		turnLeftButton.setOnClickListener(this);
		turnRightButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void getIntentValue() {
		// The activity must be started with a CropTransferData under "transfer_data"; the fields
		// below are read from it without checks.
		transferData = (CropTransferData) getIntent().getParcelableExtra("transfer_data");
		srcImagePath = transferData.getSrcImagePath();
		destImageName = transferData.getDestImageName();
		destImagePath = transferData.getDestImagePath();
		cameraMode = transferData.isCamera();
		quality = transferData.getQuality();
		degree = transferData.getDegree();
		try {
			bitmap = BitmapUtils.getBitmapFromFile(srcImagePath,
					screenWidth, screenHeight);
			if (bitmap == null) {
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.toast_picture_not_find),
						Toast.LENGTH_SHORT).show();
				// finish() does not return from this method, so after a failed load the code still
				// goes on to create the loading bar and progress dialog.
				finish();

			} else {
				if (degree > 0) {
					bitmap = BitmapUtils.rotateBitmap(bitmap,
							degree);
				}
				showBitmap(bitmap);
			}
		} catch (Exception e) {
			Toast.makeText(
					context,
					context.getResources().getString(
							R.string.toast_picture_not_find), Toast.LENGTH_SHORT)
					.show();
			finish();
		}
		addLoadingBar();
		// The dialog is created here but shown only when confirm is pressed; the handler dismisses
		// it when the save ends.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(context.getString(R.string.dialog_title_save_modify));
	}

	private void getWindowWH() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	private void showBitmap(Bitmap bitmap) {
		cropView.clear();
		cropView.setImageBitmap(bitmap);
		cropView.setImageBitmapResetBase(bitmap, true);
		// A new controller is built for each shown bitmap and given the handler, so it can post
		// messages to this screen.
		cropController = new CropImageController(
				this, cropView, handler);
		cropController.startCrop(bitmap);
	}

	protected void addLoadingBar() {
		loadingBar = new ProgressBar(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		// addContentView lays the bar over the existing layout, centred, and the bar stays hidden
		// until message 2000 arrives.
		addContentView(loadingBar, params);
		loadingBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_rotating_delete) {
			if (cameraMode) {
				deleteSourceImage();
			}
			finish();
			// This must follow finish(); it swaps the closing animation for the same exit
			// animation used after a successful save.
			overridePendingTransition(0, R.anim.push_top_2_bottom_exit);
		} else if (v.getId() == R.id.button_rotating_turn_left) {
			// Turning left passes 270 degrees, three quarter turns in the same direction as the 90
			// used for turning right.
			cropController.rotate(270.0F);
		} else if (v.getId() == R.id.button_rotating_turn_right) {
			cropController.rotate(90.0F);
		} else if (v.getId() == R.id.button_rotating_sure) {
			// The dialog is shown before the worker thread starts, so it is up before the save
			// result can reach the handler.
			progressDialog.show();
			saveBitmap(cropController.cropBitmap());
		}
	}

	public void saveBitmap(Bitmap croppedBitmap) {
		// CropSaveTask runs on a fresh thread, so encoding and file writing stay off the UI
		// thread.
		new Thread(new CropSaveTask(this, croppedBitmap)).start();
	}

	final void deleteSourceImage() {
		// Deletion runs on its own thread and is not awaited, so callers finish the activity right
		// after starting it.
		new Thread(new CropDeleteTask(this)).start();
	}

}
