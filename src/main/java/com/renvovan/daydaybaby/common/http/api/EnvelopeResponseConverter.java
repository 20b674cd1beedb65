/*
 * Retrofit response converter that reads the whole body as text and checks that it is a JSON
 * object envelope. It then either throws BusinessException or returns data converted by Gson to
 * the target type. Every failure it detects becomes a BusinessException carrying the server's code
 * or CODE_BAD_ANSWER. The body is closed on every path.
 */
package com.renvovan.daydaybaby.common.http.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.renvovan.daydaybaby.common.exception.BusinessException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Unwraps the envelope {"code":"0","msg":"","data":...}.
 */
class EnvelopeResponseConverter<T> implements Converter<ResponseBody, T> {
    static final String CODE_SUCCESS = "0";
    /**
     * The answer is not an envelope.
     */
    static final String CODE_BAD_ANSWER = "-2";

    private final Gson gson;
    private final Type type;

    EnvelopeResponseConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convert(ResponseBody body) throws IOException {
        try {
            JsonElement root;
            try {
                // body.string() reads the whole answer into memory. An IOException while reading
                // is not caught here and leaves convert unchanged.
                root = new JsonParser().parse(body.string());
            } catch (JsonParseException e) {
                throw new BusinessException(CODE_BAD_ANSWER, "服务器返回的数据有误");
            }
            if (root == null || !root.isJsonObject()) {
                throw new BusinessException(CODE_BAD_ANSWER, "服务器返回的数据有误");
            }
            JsonObject envelope = root.getAsJsonObject();
            String code = text(envelope, "code");
            if (!CODE_SUCCESS.equals(code)) {
                String msg = text(envelope, "msg");
                // Example: {"code":"1001","msg":"expired"} throws BusinessException("1001",
                // "expired"). A missing code gives CODE_BAD_ANSWER, and a missing msg gives "".
                throw new BusinessException(code == null ? CODE_BAD_ANSWER : code,
                        msg == null ? "" : msg);
            }
            JsonElement data = envelope.get("data");
            if (data == null || data.isJsonNull()) {
                // A success without data yields null, whatever the target type.
                return null;
            }
            // A String answer takes a structured data as its JSON text.
            if (type == String.class && !data.isJsonPrimitive()) {
                return (T) data.toString();
            }
            try {
                // Gson is given the full generic type, so targets such as a List of beans convert
                // element by element.
                return gson.fromJson(data, type);
            } catch (JsonParseException e) {
                throw new BusinessException(CODE_BAD_ANSWER, "服务器返回的数据有误");
            }
        } finally {
            body.close();
        }
    }

    /**
     * Reads a field as text. The number 0 gives "0", so a numeric code still matches CODE_SUCCESS;
     * an object or array gives its JSON text.
     */
    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
