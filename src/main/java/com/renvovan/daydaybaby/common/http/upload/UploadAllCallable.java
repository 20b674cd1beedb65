/*
 * Runs inside Observable.fromCallable from UploadHelper. Each path goes, in list order, through
 * the blocking UploadHelper.upload, and any exception it throws ends call at once without
 * returning a response.
 */
package com.renvovan.daydaybaby.common.http.upload;

import com.renvovan.daydaybaby.common.http.domain.UploadResponse;
import com.renvovan.daydaybaby.common.http.domain.UploadResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Uploads each path in turn and gathers the results into one response.
 */
class UploadAllCallable implements Callable<UploadResponse<List<UploadResult>>> {
    private final List<String> paths;

    UploadAllCallable(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public UploadResponse<List<UploadResult>> call() throws Exception {
        List<UploadResult> results = new ArrayList<>();
        UploadResponse<List<UploadResult>> all = new UploadResponse<>();
        // The combined answer always reports success, because a refused upload throws before
        // reaching here.
        all.setCode("0");
        all.setMsg("");
        for (String path : paths) {
            UploadResponse<List<UploadResult>> one = UploadHelper.upload(path);
            // Overwritten on each round, so the last upload's message is the one kept.
            all.setMsg(one.getMsg());
            if (one.getData() != null) {
                results.addAll(one.getData());
            }
        }
        // With no paths, data is an empty list, not null.
        all.setData(results);
        return all;
    }
}
