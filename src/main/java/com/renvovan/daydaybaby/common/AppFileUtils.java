package com.renvovan.daydaybaby.common;

/**
 * The app's own folders.
 */
public class AppFileUtils {

    /**
     * Same folder as AppContext.getAppSaveImageDir(), ending with "/".
     */
    public static String getAppSaveImageDir() {
        return AppContext.getAppSaveImageDir();
    }
}
