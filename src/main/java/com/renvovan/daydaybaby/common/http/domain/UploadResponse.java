package com.renvovan.daydaybaby.common.http.domain;

/**
 * The server's answer to an upload, in the envelope every answer has:
 * {"code":"0","msg":"","data":...}.
 */
public class UploadResponse<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
