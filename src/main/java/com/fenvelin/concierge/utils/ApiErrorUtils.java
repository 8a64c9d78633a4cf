/*
 * Turns the error body of a failed Retrofit HTTP call into a SimpleResponse, using whatever body
 * converter the given Retrofit instance has registered for that type.
 */
package com.fenvelin.concierge.utils;

import com.fenvelin.concierge.api.models.responses.SimpleResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;

public class ApiErrorUtils {

    public static SimpleResponse parseErrorResponse(Retrofit retrofit, HttpException exception) {
        Converter<ResponseBody, SimpleResponse> errorConverter = retrofit
                .responseBodyConverter(SimpleResponse.class, new Annotation[0]);
        try {
            return errorConverter.convert(exception.response().errorBody());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null means the error body could not be read or converted.
        return null;
    }
}
