/*
 * Builds a one-part multipart form from the given file and sends it as the avatar upload, leaving
 * success and failure to the caller's Retrofit callback.
 */
package com.bs.doostino.app.activity

import app.api.ApiClient
import com.bs.doostino.app.model.ProfileUploadResponse
import com.bs.doostino.app.myApplication
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Callback
import java.io.File

/**
 * Uploads file as the signed-in user's avatar (POST profile/upload); callback gets the result.
 */
fun uploadAvatar(file: File, callback: Callback<ProfileUploadResponse>) {
    // The part is named "file", carries the file's own name, and is always typed image/jpeg
    // whatever the file's real format.
    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("file", file.name, file.asRequestBody("image/jpeg".toMediaType()))
        .build()
    // enqueue sends the request in the background, and the callback later gets either the response
    // or the failure.
    ApiClient.getService(myApplication.appContext).profileUpload(body).enqueue(callback)
}
