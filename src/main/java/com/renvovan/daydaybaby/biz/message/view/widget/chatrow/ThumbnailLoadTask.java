/*
 * Loads a video thumbnail from a local path off the UI thread, then on the UI thread either caches
 * and shows the bitmap or falls back. The fallback shows the remote thumbnail through Glide when
 * it is a web URL. When the message has failed and the network is up, it also asks the chat SDK to
 * download the thumbnail again. VideoRow starts this task only after a cache miss.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.renvovan.daydaybaby.chat.cache.EmojiCache;
import com.renvovan.daydaybaby.common.utils.FileUtils;
import com.renvovan.daydaybaby.common.utils.NetworkUtils;
import com.renvovan.daydaybaby.common.utils.UrlUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.f;

class ThumbnailLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final VideoRow owner;
    final String path;
    final ImageView imageView;
    final String remoteUrl;
    final EMMessage message;

    ThumbnailLoadTask(VideoRow owner, String path, ImageView iv, String remoteUrl, EMMessage message) {
        this.owner = owner;
        this.path = path;
        this.imageView = iv;
        this.remoteUrl = remoteUrl;
        this.message = message;
    }

    protected Bitmap loadBitmap(Void... voids) {
        // A missing file yields null without calling f.a, which sends onBitmapLoaded into the
        // fallback branch.
        return FileUtils.isFileExist(path) ? f.a(path, 160, 160) : null;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        return loadBitmap(voids);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        onBitmapLoaded(bitmap);
    }

    protected void onBitmapLoaded(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            // Cached under the local path, the same key VideoRow checks before starting a task.
            EmojiCache.getInstance().putBitmap(path, bitmap);
            imageView.setImageBitmap(bitmap);
        } else {
            if (!TextUtils.isEmpty(remoteUrl) && UrlUtils.isWebSite(remoteUrl)) {
                GlideImageDisplayer.displayImage(owner.activity, imageView, remoteUrl);
            }
            // This check is independent of the Glide fallback above, so both can run for the same
            // message.
            if (message.status() == EMMessage.Status.FAIL) {
                if (NetworkUtils.isNetworkAvailable(owner.activity)) {
                    EMClient.getInstance().chatManager().downloadThumbnail(message);
                }
            }
        }
    }
}
