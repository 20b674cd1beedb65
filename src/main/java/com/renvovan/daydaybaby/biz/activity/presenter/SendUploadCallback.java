/*
 * Receives the message emitted by the media upload chain and continues to doSend. If the upload
 * fails, it aborts the send and notifies the attached SendView.
 */
package com.renvovan.daydaybaby.biz.activity.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.activity.domain.Message;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.utils.FileUtils;
import com.renvovan.daydaybaby.common.utils.Logger;

import java.util.List;

class SendUploadCallback extends ApiSubscriber<Message> {
    final MessageSender presenter;
    /**
     * Paths returned by picture compression in sendMessage. The list is empty when the message had
     * only video or voice files.
     */
    final List filePaths;

    SendUploadCallback(MessageSender presenter, List filePaths) {
        this.presenter = presenter;
        this.filePaths = filePaths;
    }

    @Override
    public void onSuccess(Message message) {
        // The compressed files are deleted before the send request starts, since the uploaded URLs
        // are already stored in the message.
        FileUtils.deleteFiles(filePaths);
        presenter.doSend(message);
    }

    @Override
    public void onFailure(String code, String description) {
        Logger.error(MessageSender.TAG, "upload file fail! ");
        // Cleanup also runs on failure, so a failed upload does not leave compressed files behind.
        FileUtils.deleteFiles(filePaths);
        ErrorHandler.handleError(AppContext.getContext(), code, description);
        if (presenter.view != null) {
            presenter.view.onSendFail();
        }
    }
}
