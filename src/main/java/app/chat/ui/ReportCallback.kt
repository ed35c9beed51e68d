/*
 * Confirms a sent report with a success dialog. It does so only when the reply is an HTTP success,
 * its body reports operation "success" and the fragment is still added, because requireContext
 * throws without a host. Failures are ignored.
 */
package app.chat.ui

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.model.StatusResponse
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for reporting dialog submission.
 */
internal class ReportCallback(
    private val fragment: ChatListFragment
) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (!response.isSuccessful) return
        val body = response.body()!!
        if (body.operation != "success") return
        if (!fragment.isAdded) return
        AppHelper.showDialogWithIcon(
            fragment.requireContext(),
            fragment.getString(R.string.close),
            fragment.getString(R.string.vialoation_report),
            fragment.getString(R.string.sent),
            null,
            R.drawable.dialog_success
        )
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) = Unit
}
