/*
 * Holds one gallery picture's path and whether the chooser has it selected. imageSelected starts
 * false and changes only through setImageSelected.
 */
package com.renvovan.daydaybaby.common.domain;

import java.io.Serializable;

/**
 * One picture of the device gallery, with the chooser's selection mark.
 */
public class PhotoFileModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imagePath;
    private boolean imageSelected;

    /**
     * The no-argument form leaves imagePath null until setImagePath is called.
     */
    public PhotoFileModel() {
    }

    public PhotoFileModel(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean getImageSelected() {
        return imageSelected;
    }

    public void setImageSelected(boolean imageSelected) {
        this.imageSelected = imageSelected;
    }
}
