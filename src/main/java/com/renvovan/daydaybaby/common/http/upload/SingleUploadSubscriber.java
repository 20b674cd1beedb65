/*
 * Adapts ApiSubscriber to UploadHelper.SingleUploadCallback. Failures that ApiSubscriber has
 * already mapped pass straight through, and a successful answer is reduced to its first result.
 */
package com.renvovan.daydaybaby.common.http.upload;

import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.domain.UploadResponse;
import com.renvovan.daydaybaby.common.http.domain.UploadResult;

import java.util.List;

/**
 * Hands the first uploaded file of uploadImage to its callback.
 */
class SingleUploadSubscriber extends ApiSubscriber<UploadResponse<List<UploadResult>>> {
    private final UploadHelper.SingleUploadCallback callback;

    SingleUploadSubscriber(UploadHelper.SingleUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(UploadResponse<List<UploadResult>> response) {
        List<UploadResult> results = response == null ? null : response.getData();
        // A success whose data is null or empty becomes a CODE_DATA failure, so onSuccess never
        // receives a null result.
        if (results == null || results.isEmpty()) {
            callback.onFailure(CODE_DATA, "上传失败");
        } else {
            // Only the first entry is used; uploadImage sends a single path.
            callback.onSuccess(results.get(0));
        }
    }

    @Override
    public void onFailure(String code, String description) {
        callback.onFailure(code, description);
    }
}
