package com.bs.doostino.app

import com.bs.doostino.app.model.AppSettingResponse
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Takes fresh server settings: kept for the app and saved under "setting" for the next start. */
class AppSettingsCallback : Callback<AppSettingResponse> {
    override fun onResponse(call: Call<AppSettingResponse>, response: Response<AppSettingResponse>) {
        val result = response.body()?.result
        if (!response.isSuccessful || result == null) return
        myApplication.settings = result.toMutableList()
        SessionStore.putString(myApplication.appContext, "setting", Gson().toJson(result))
    }

    override fun onFailure(call: Call<AppSettingResponse>, t: Throwable) {
    }
}
