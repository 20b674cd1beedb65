/*
 * Applies the outcome of the photo load to ImageChooseActivity by writing straight to its
 * package-private fields. Every message first hides the progress view. Message 1 puts an "all
 * pictures" folder at the top of the folder list, marks photos whose paths are already selected,
 * pushes the data into both adapters and refreshes the count; message 2 shows a load-failed toast.
 */
package com.renvovan.image.choose;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.renvovan.daydaybaby.common.domain.PhotoFileModel;
import com.renvovan.daydaybaby.common.domain.PhotoFolderModel;
import com.renvovan.image.R;

import java.util.ArrayList;

class ImageChooseHandler extends Handler {
	final ImageChooseActivity activity;
	ImageChooseHandler(ImageChooseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressLayout != null) {
			activity.progressLayout.setVisibility(View.GONE);
		}
		switch (msg.what) {
			case 1:
				if (activity.folderList == null) {
					activity.folderList = new ArrayList<>();
				}

				// This entry has an empty folder path and a logo taken from the first photo; with
				// no photos it has no logo, so FolderAdapter shows the default image.
				PhotoFolderModel folder = new PhotoFolderModel();
				folder.setImageFolderName(activity.getString(R.string.activity_image_choose_all_picture));
				folder.setImageFolderPath("");

				if (activity.photoList.size() > 0) {
					folder.setImageFolderLogo(activity.photoList.get(0).getImagePath());
				}
				
				int totalCount = 0;

				// The sum is taken before the new entry is added, so it does not count itself:
				// folders of 10 and 5 give 15.
				for (PhotoFolderModel photoFolder : activity.folderList)
				{
					totalCount += photoFolder.getImageCount();
				}

				folder.setImageCount(totalCount);
				activity.folderList.add(0, folder);
				// Marks the new top row as the current folder in FolderAdapter.
				ImageChooseActivity.currentFolderIndex = 0;

				// Paths are compared without case. The loop only sets flags to true, so a photo
				// that is already marked stays marked.
				for (String path : activity.selectedPaths) {
					for (PhotoFileModel photo : activity.photoList) {
						if (photo.getImagePath().equalsIgnoreCase(path)) {
							photo.setImageSelected(true);
						}
					}
				}

				activity.folderAdapter.setData(activity.folderList);
				activity.photoAdapter.setData(activity.photoList, activity.selectedPaths);
				// Runs after the adapter has its data, because it reads the selection back from
				// PhotoAdapter.
				activity.updateCountButton();
				break;

			case 2:
				Toast.makeText(ImageChooseActivity.appContext, activity.getString(R.string.toast_get_picture_failed), Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
		}
	}
}
