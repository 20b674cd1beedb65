/*
 * Lazily created singleton that streams an HTTP GET, made through the shared ServiceFactory
 * client, into localPath plus ".part". Once the body is fully written, that side file is renamed
 * onto the target. The instance holds no fields, so calls share nothing but the client.
 */
package com.renvovan.daydaybaby.common.http.download;

import android.util.Log;

import com.renvovan.daydaybaby.common.http.api.ServiceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file to a local path. Blocking: call it off the main thread.
 */
public class FileDownloader {

    private static final String TAG = "FileDownloader";
    private static FileDownloader instance;

    private FileDownloader() {
    }

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * Writes the file at url to localPath (folders are made as needed). Returns false, leaving no
     * partial file, when the download fails.
     */
    public boolean download(String url, String localPath) {
        File target = new File(localPath);
        File part = new File(localPath + ".part");
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; a folder that cannot be made surfaces as an
            // IOException from FileOutputStream below.
            parent.mkdirs();
        }
        Response response = null;
        try {
            response = ServiceFactory.getClient()
                    .newCall(new Request.Builder().url(url).get().build()).execute();
            // A non-2xx answer returns before any file is opened, so there is nothing to delete.
            if (!response.isSuccessful()) {
                Log.e(TAG, "download failed: HTTP " + response.code() + " " + url);
                return false;
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
            // The old file is removed first because File.renameTo may fail on some file systems
            // when the target already exists.
            if (target.exists()) {
                target.delete();
            }
            return part.renameTo(target);
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "download failed: " + url, e);
            // IllegalArgumentException covers a url that Request.Builder rejects. In both cases
            // the partial file is removed.
            part.delete();
            return false;
        } finally {
            if (response != null) {
                // Closing the response releases the connection on every path, including the early
                // HTTP-error return.
                response.close();
            }
        }
    }
}
