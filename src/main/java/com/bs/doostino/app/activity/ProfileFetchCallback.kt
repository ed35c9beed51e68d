/*
 * Routes the splash screen once the user's profile has been fetched. A profile with no name goes
 * to ProfileStepActivity, which gets the profile as the "Profile" extra. A named profile counts as
 * registered: the token given at construction is saved together with the "RegisterCompleted" flag,
 * and MainActivity opens. Both paths finish the splash activity. An unsuccessful or empty reply,
 * or a network failure, enables the continue button again so the user can retry.
 */
package com.bs.doostino.app.activity

import android.content.Intent

import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileStepActivity
import com.bs.doostino.app.model.ProfileResponse
import com.bs.doostino.app.model.Token

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileFetchCallback(private val activity: SplashActivity,
                           private val token: Token) :
    Callback<ProfileResponse> {

    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        if (response.isSuccessful && response.body() != null) {
            activity.apply {

                val profile = response.body()!!.user
                // Null and "" both count as an unfinished profile; on this branch neither the
                // token nor the flag is saved.
                if (profile.name.isNullOrEmpty()) {
                    val intent = Intent(this, ProfileStepActivity::class.java)
                    intent.putExtra("Profile", profile)
                    startActivity(intent)
                    this.finish()
                } else {
                    // Only a completed profile saves the token and the flag, so both are stored
                    // before MainActivity starts.
                    SessionStore.saveToken(applicationContext, token)
                    SessionStore.saveFlag(
                        applicationContext,
                        "RegisterCompleted",
                        true
                    )
                    startActivity(Intent(this, MainActivity::class.java))
                    this.finish()

                }
            }
        } else {
            // The error is handled before the button is enabled again, so the user sees the error
            // first and can then retry.
            activity.handleErrorResponse(true, response, call.request())
            activity.binding.btnContinue.isEnabled = true
        }
    }

    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        t.printStackTrace()
        // As for a failed sign-in, continue can be tapped again.
        activity.binding.btnContinue.isEnabled = true
    }

}
