package com.renvovan.daydaybaby.common.domain;

import java.io.Serializable;

/**
 * A gallery folder: its path and name, how many pictures it holds and the picture shown as its
 * cover (the newest one).
 */
public class PhotoFolderModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imageFolderPath;
    private String imageFolderName;
    private String imageFolderLogo;
    private int imageCount;

    public String getImageFolderPath() {
        return imageFolderPath;
    }

    public void setImageFolderPath(String imageFolderPath) {
        this.imageFolderPath = imageFolderPath;
    }

    public String getImageFolderName() {
        return imageFolderName;
    }

    public void setImageFolderName(String imageFolderName) {
        this.imageFolderName = imageFolderName;
    }

    public String getImageFolderLogo() {
        return imageFolderLogo;
    }

    public void setImageFolderLogo(String imageFolderLogo) {
        this.imageFolderLogo = imageFolderLogo;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }
}
