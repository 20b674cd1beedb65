package com.renvovan.image.option;

import android.content.Context;

import com.renvovan.image.transform.CircleCropTransformation;

/**
 * The display options of a head picture: cut to a circle. Passed to GlideImageDisplayer.display
 * together with a round default picture.
 */
public class ImageOptions extends CircleCropTransformation {

    public ImageOptions(Context context) {
        super(context);
    }
}
