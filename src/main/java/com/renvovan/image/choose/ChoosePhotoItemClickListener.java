/*
 * Handles taps on the photo grid. When maxCount is 1 or less, a tap picks the photo at once
 * through onPhotoChosen. Otherwise the tap toggles the photo in the adapter's selection list,
 * flips the model's selected flag, shows or hides the cell's selected overlay and refreshes the
 * count button. Once the selection is full, only deselecting is allowed, and any other tap shows a
 * toast naming the limit.
 */
package com.renvovan.image.choose;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renvovan.daydaybaby.common.domain.PhotoFileModel;
import com.renvovan.image.R;

import java.util.List;

class ChoosePhotoItemClickListener implements AdapterView.OnItemClickListener {

    final ImageChooseActivity activity;

    ChoosePhotoItemClickListener(ImageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions are offset by one from photoList; for example, a tap on position 4 reads
        // photoList entry 3.
        PhotoFileModel photoModel = activity.photoList.get(position - 1);
        if(ImageChooseActivity.maxCount <= 1) {
            activity.onPhotoChosen(photoModel.getImagePath());
        } else {
            List<String> selectDatas = activity.photoAdapter.getSelectData();
            // At the limit, for example maxCount 9 with 9 paths selected, a selected photo can
            // still be unticked, and that frees one slot.
            if(selectDatas.size() >= ImageChooseActivity.maxCount) { // 已满
                if(photoModel.getImageSelected()) {
                    view.findViewById(R.id.linearLayoutSelected).setVisibility(View.GONE);
                    photoModel.setImageSelected(!photoModel.getImageSelected());
                    selectDatas.remove(photoModel.getImagePath());
                } else {
                    // The toast text is the prefix string, the limit number and the suffix string
                    // joined together.
                    Toast.makeText(ImageChooseActivity.appContext, activity.getResources().getString(R.string.activity_image_choose_count_tip_pre)
                            + ImageChooseActivity.maxCount + activity.getResources().getString(R.string.activity_image_choose_count_tip_suf), Toast.LENGTH_SHORT).show();
                }
            } else {
                if(!photoModel.getImageSelected()) {
                    view.findViewById(R.id.linearLayoutSelected).setVisibility(View.VISIBLE);
                    selectDatas.add(photoModel.getImagePath());
                } else if(photoModel.getImageSelected()) {
                    view.findViewById(R.id.linearLayoutSelected).setVisibility(View.GONE);
                    selectDatas.remove(photoModel.getImagePath());
                }
                // The flag is flipped only after the list is updated, so the branches above read
                // the old state.
                photoModel.setImageSelected(!photoModel.getImageSelected());
            }

            activity.updateCountButton();
        }
    }
}
