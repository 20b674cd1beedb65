/*
 * Request-body converter that EnvelopeConverterFactory picks for Request parameters. Gson writes
 * the parameter map, in the Builder's insertion order, as a UTF-8 JSON body.
 */
package com.renvovan.daydaybaby.common.http.api;

import com.google.gson.Gson;
import com.renvovan.daydaybaby.common.http.domain.Request;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Writes a Request as the flat JSON object of its parameters.
 */
class RequestBodyConverter implements Converter<Request, RequestBody> {
    /**
     * Parsed once and shared by every body this converter writes.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    RequestBodyConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public RequestBody convert(Request request) {
        return RequestBody.create(JSON, gson.toJson(request.getParams()));
    }
}
