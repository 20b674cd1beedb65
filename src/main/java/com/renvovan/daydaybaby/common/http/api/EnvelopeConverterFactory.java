package com.renvovan.daydaybaby.common.http.api;

import com.google.gson.Gson;
import com.renvovan.daydaybaby.common.http.domain.Request;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Request bodies: a Request goes out as one flat JSON object of its parameters.
 * Answers: every answer is the envelope {"code":"0","msg":"","data":...}; code "0" gives data as
 * the method's type (null when data is absent or null), any other code fails the call with
 * BusinessException(code, msg).
 */
public class EnvelopeConverterFactory extends Converter.Factory {

    private final Gson gson;

    private EnvelopeConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static EnvelopeConverterFactory create(Gson gson) {
        return new EnvelopeConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return new EnvelopeResponseConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == Request.class) {
            return new RequestBodyConverter(gson);
        }
        return null;
    }
}
