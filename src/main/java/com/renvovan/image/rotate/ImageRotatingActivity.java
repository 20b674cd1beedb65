/*
 * Loads the input photo at no more than BitmapUtils.MAX_IMAGE_SIDE per side, turns it by the
 * degree in the "transfer_data" extra, and lets the turn buttons replace the held bitmap with a
 * further-turned copy. Confirming hands the current bitmap to a RotateSaveTask on a new thread.
 * Its message comes back through RotateResultHandler on the main thread, which closes the dialog
 * and then finishes or reports failure.
 */
package com.renvovan.image.rotate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvovan.daydaybaby.common.domain.RotateTransferData;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.utils.BitmapUtils;
import com.renvovan.image.R;

/**
 * Shows a camera photo upright (turned by its EXIF degree), lets the user turn it further left or
 * right, and on confirm saves it to strOutputFilePath, returning that path under
 * "output_file_path". Discard and back leave without a result.
 */
public class ImageRotatingActivity extends BaseActivity implements View.OnClickListener {

	private RotateTransferData transferData;
	private ImageView imageView;
	Bitmap bitmap;
	String outputFilePath;
	ProgressDialog progressDialog;
	/**
	 * Created while the activity is constructed, so its messages run on the main thread.
	 */
	Handler handler = new RotateResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_rotating);
		setToolbarVisible(false);
		initViews();
		// Runs after initViews because turn puts the bitmap into imageView.
		getIntentValue();
	}

	private void initViews() {
		findViewById(R.id.buttonLeft).setOnClickListener(this);
		imageView = (ImageView) findViewById(R.id.image_rotating_image);
		((Button) findViewById(R.id.button_rotating_delete)).setOnClickListener(this);
		((Button) findViewById(R.id.button_rotating_turn_left)).setOnClickListener(this);
		((Button) findViewById(R.id.button_rotating_turn_right)).setOnClickListener(this);
		((Button) findViewById(R.id.button_rotating_sure)).setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.dialog_title_save_modify));
	}

	private void getIntentValue() {
		transferData = getIntent().getParcelableExtra("transfer_data");
		// With no transfer data, or no readable photo, the screen ends without a result.
		if (transferData == null) {
			finish();
			return;
		}
		outputFilePath = transferData.getStrOutputFilePath();
		bitmap = BitmapUtils.getBitmapFromFile(transferData.getStrInputFilePath(),
				BitmapUtils.MAX_IMAGE_SIDE, BitmapUtils.MAX_IMAGE_SIDE);
		if (bitmap == null) {
			Toast.makeText(this, getString(R.string.toast_picture_not_find), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		turn(transferData.getDegree());
	}

	/**
	 * Turns the shown bitmap clockwise by degree.
	 */
	final void turn(int degree) {
		if (bitmap == null) {
			return;
		}
		// Each turn works on the previous result, so turns add up: a left turn followed by a right
		// turn restores the start.
		bitmap = BitmapUtils.rotateBitmap(bitmap, degree);
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.buttonLeft || id == R.id.button_rotating_delete) {
			finish();
			overridePendingTransition(0, R.anim.push_top_2_bottom_exit);
		} else if (id == R.id.button_rotating_turn_left) {
			// A 270-degree clockwise turn is a quarter turn to the left.
			turn(270);
		} else if (id == R.id.button_rotating_turn_right) {
			turn(90);
		} else if (id == R.id.button_rotating_sure) {
			if (bitmap != null) {
				// The dialog stays up until RotateResultHandler dismisses it once the save
				// finishes.
				progressDialog.show();
				new Thread(new RotateSaveTask(this, bitmap, outputFilePath)).start();
			}
		}
	}
}
