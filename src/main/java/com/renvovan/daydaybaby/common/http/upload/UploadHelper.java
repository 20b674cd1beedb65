package com.renvovan.daydaybaby.common.http.upload;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.renvovan.daydaybaby.common.exception.BusinessException;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.UploadResponse;
import com.renvovan.daydaybaby.common.http.domain.UploadResult;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads local files to the server: POST "<server>/upload", multipart, the file in the
 * field "file". The server answers the envelope with data = [{"url": ...}].
 */
public class UploadHelper {

    static final String UPLOAD_PATH = "upload";
    private static final Type RESPONSE_TYPE =
            new TypeToken<UploadResponse<List<UploadResult>>>() {}.getType();

    /**
     * Uploads the files one after another when subscribed, and emits one response whose data holds
     * their URLs in the order of the paths. The first failure ends it with that error
     * (BusinessException for a code the server refused with). Threads are the caller's choice.
     */
    public static Observable<UploadResponse<List<UploadResult>>> getUploadObservable(List<String> paths) {
        final List<String> files = paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
        return Observable.fromCallable(new UploadAllCallable(files));
    }

    /**
     * Uploads one picture in the background; the callback runs on the main thread with the
     * uploaded file, or with a code and message.
     */
    public static void uploadImage(String path, SingleUploadCallback callback) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        getUploadObservable(paths)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleUploadSubscriber(callback));
    }

    /**
     * Blocking: posts the file and returns the server's answer.
     */
    static UploadResponse<List<UploadResult>> upload(String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("no such file: " + path);
        }
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody fileBody = RequestBody.create(
                MediaType.parse(mime == null ? "application/octet-stream" : mime), file);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(HttpUrls.getServerUrl() + UPLOAD_PATH)
                .post(body)
                .build();
        Response response = ServiceFactory.getClient().newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("upload failed: HTTP " + response.code());
            }
            UploadResponse<List<UploadResult>> answer;
            try {
                answer = new Gson().fromJson(response.body().string(), RESPONSE_TYPE);
            } catch (JsonParseException e) {
                throw new BusinessException("-2", "服务器返回的数据有误");
            }
            if (answer == null || !"0".equals(answer.getCode())) {
                throw new BusinessException(answer == null || answer.getCode() == null ? "-2" : answer.getCode(),
                        answer == null || answer.getMsg() == null ? "" : answer.getMsg());
            }
            return answer;
        } finally {
            response.close();
        }
    }

    /**
     * The outcome of uploadImage.
     */
    public interface SingleUploadCallback {
        void onSuccess(UploadResult result);

        void onFailure(String code, String msg);
    }
}
