/*
 * Retrofit interface with one suspend GET that sends verKey as the verkey query parameter.
 */
package com.bs.doostino.app.new_.data.api

import com.bs.doostino.app.model.VersionCheckResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("auth/version/check/")
    suspend fun getProfile(
        @Query("verkey") verKey: String
    ): VersionCheckResponse

}
