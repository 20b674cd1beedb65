/*
 * Handles a tap on an entry in the folder list. It first slides the folder list out and hides it.
 * If a different folder was picked, it then loads that folder's photos, marks those whose paths
 * are already in selectedPaths, and refreshes the photo grid, the folder list, the folder button
 * label and the count button. The current folder index is a static field on ImageChooseActivity,
 * read by the other picker code as well. Tapping the folder already shown only closes the list.
 */
package com.renvovan.image.choose;

import android.view.View;
import android.widget.AdapterView;

import com.renvovan.daydaybaby.common.domain.PhotoFileModel;
import com.renvovan.daydaybaby.common.utils.AnimationUtil;
import com.renvovan.daydaybaby.common.utils.FileUtils;

class ChooseFolderItemClickListener implements AdapterView.OnItemClickListener {

    final ImageChooseActivity activity;

    ChooseFolderItemClickListener(ImageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.folderListView.getVisibility() == View.VISIBLE) {
            AnimationUtil.setTranslateAnimationToParent(activity.folderListView, 0.0F, 0.0F, 0.0F, 1.0F, 500, false);
            activity.folderListView.setVisibility(View.GONE);
            // The grid is raised again so it sits above the now hidden folder list.
            activity.photoGrid.bringToFront();
        }
        if (ImageChooseActivity.currentFolderIndex != position) {
            // The old index is kept so it can be restored if loading the new folder throws.
            int previousIndex = ImageChooseActivity.currentFolderIndex;
            ImageChooseActivity.currentFolderIndex = position;
            String folderPath = activity.folderList.get(ImageChooseActivity.currentFolderIndex).getImageFolderPath();
            try {
                // If loading fails, the exception is printed and the previous folder stays current,
                // with its photos still in photoList.
                activity.photoList = FileUtils.getPhotoFilesList(ImageChooseActivity.appContext, folderPath);
            } catch (Exception e) {
                e.printStackTrace();
                ImageChooseActivity.currentFolderIndex = previousIndex;
                return;
            }
            // Paths are compared case-insensitively, so a photo picked in another folder stays
            // ticked when the same file appears here. This nested loop costs selected count times
            // photo count comparisons.
            for(String path : activity.selectedPaths) {
                for(PhotoFileModel photoModel : activity.photoList) {
                    if(photoModel.getImagePath().equalsIgnoreCase(path)) {
                        photoModel.setImageSelected(true);
                    }
                }
            }
            // The adapter gets the freshly marked list together with the selection, so the grid
            // shows the ticks.
            activity.photoAdapter.setData(activity.photoList, activity.selectedPaths);
            activity.folderAdapter.notifyDataSetChanged();
            activity.folderButton.setText(activity.folderList.get(ImageChooseActivity.currentFolderIndex).getImageFolderName());

            activity.updateCountButton();
        }
    }
}
