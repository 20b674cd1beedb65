/*
 * Reports the result of a share action. It goes to the given callback when there is one; otherwise
 * the user sees a toast for success, failure or cancel. Each of the three listener methods checks
 * for a callback first, so the callback and the toast never both fire.
 */
package com.renvovan.daydaybaby.share;

import android.content.Context;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.hybrid.urihandler.IShareCallBack;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享结果：有回调时交给回调，否则Toast提示成功/失败/取消
 */
class ShareResultListener implements PlatformActionListener {

    private final Context context;
    private final IShareCallBack callBack;

    ShareResultListener(Context context, IShareCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // With a callback, the result goes only to the caller, and no toast is shown.
        if (callBack != null) {
            callBack.onSuccess();
        } else {
            toast(R.string.share_success);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (callBack != null) {
            callBack.onFailure();
        } else {
            toast(R.string.share_failure);
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (callBack != null) {
            callBack.onCancel();
        } else {
            toast(R.string.share_cancel);
        }
    }

    private void toast(int resId) {
        // Without a context the toast is skipped silently.
        if (context != null) {
            ToastUtils.showToast(context, context.getString(resId));
        }
    }
}
