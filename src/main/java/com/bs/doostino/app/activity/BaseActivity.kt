package com.bs.doostino.app.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.databinding.FragmentBaseBinding
import com.bs.doostino.app.SessionStore
import com.std.ichat.app.R
import okhttp3.Request
import retrofit2.Response

/**
 * Base of the screens that load from the server: their content sits in the base layout, whose
 * error panel shows a failed request (url, code, message, error body) or a lost connection, and
 * whose retry button loads again through onLoadData.
 */
open class BaseActivity : AppCompatActivity() {

    lateinit var baseBinding: FragmentBaseBinding

    override fun setContentView(view: View) {
        baseBinding = FragmentBaseBinding.bind(layoutInflater.inflate(R.layout.fragment_base, null, false))
        // The content goes below the error panel, which is drawn over it.
        baseBinding.root.addView(
            view, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        baseBinding.btnTry.setOnClickListener {
            baseBinding.btnTry.visibility = View.GONE
            baseBinding.tryProgressBar.visibility = View.VISIBLE
            onLoadData()
        }
        super.setContentView(baseBinding.root)
    }

    override fun setContentView(layoutResID: Int) {
        setContentView(layoutInflater.inflate(layoutResID, null, false))
    }

    /** Loads the screen's data; the retry button calls it again. */
    open fun onLoadData() {
        onInitData()
    }

    /** The load hook under the names some screens override. */
    open fun onInitData() {
        reloadResults()
    }

    open fun reloadResults() {
        checkVersion()
    }

    open fun checkVersion() {
    }

    /** Shows (isError) or hides the error panel with the request's url and the response. */
    fun handleErrorResponse(isError: Boolean, response: Response<*>?, request: Request?) {
        showFailure(isError)
        if (!isError || !::baseBinding.isInitialized) return
        var errorText = "url:${request?.url}\ncode: ${response?.code()}\nmessage:${response?.message()}\n"
        try {
            errorText += "error:" + response?.errorBody()?.string()
        } catch (e: Exception) {
        }
        baseBinding.txtExtra.text = errorText
        baseBinding.txtExtra.visibility = View.VISIBLE
    }

    /** Shows or hides the error panel for a request that did not reach the server. */
    fun showFailure(show: Boolean) {
        if (!::baseBinding.isInitialized) return
        baseBinding.errorContainer.visibility = if (show) View.VISIBLE else View.GONE
        baseBinding.txtExtra.visibility = View.GONE
        baseBinding.btnTry.visibility = View.VISIBLE
        baseBinding.tryProgressBar.visibility = View.GONE
    }

    fun logResponse(isError: Boolean, response: Response<*>?, request: Request?) = handleErrorResponse(isError, response, request)

    fun handleRequestResult(isError: Boolean, response: Response<*>?, request: Request?) = handleErrorResponse(isError, response, request)

    fun handleRequestError(show: Boolean) = showFailure(show)

    fun setErrorVisible(show: Boolean) = showFailure(show)

    /** Ends the session: the token and user are dropped and the app starts again at the splash. */
    fun logout(force: Boolean) {
        if (force) SessionStore.saveToken(this, null)
        startActivity(
            Intent(this, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }
}
