package com.velmedex.apis;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's upload service: multipart bodies in, a plain-text reply out ("Success###name", "Success####a##b").
 */
public interface UploadService {

    @POST("uploadContracts")
    Call<String> uploadContracts(@Body MultipartBody body);

    @POST("uploadImage")
    Call<String> uploadImage(@Body RequestBody body);

    @POST("uploadMessagePic")
    Call<String> uploadMessagePic(@Body RequestBody body);

    @POST("uploadMultiFile")
    Call<String> uploadMultiFile(@Body MultipartBody body);
}
