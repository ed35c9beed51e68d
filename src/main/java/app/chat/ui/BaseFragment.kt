/*
 * Wraps a subclass's view binding inside a shared layout that holds an error panel with a retry
 * button, a progress bar and an extra text view. inflateBaseLayout must run before the error
 * methods, because baseBinding is lateinit and reading it earlier throws.
 */
package app.chat.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.bottomsheet.hide
import app.bottomsheet.show
import app.databinding.FragmentBaseBinding
import com.std.ichat.app.R
import okhttp3.Request
import retrofit2.Response

open class BaseFragment : Fragment() {

    lateinit var baseBinding: FragmentBaseBinding

    /**
     * Inflates the base layout and adds the given binding's root to its container.
     *
     * @param binding Binding whose root is placed inside the base layout.
     * @return Root view of the base layout.
     */
    fun inflateBaseLayout(binding: ViewBinding): ConstraintLayout {
        val view = layoutInflater.inflate(R.layout.fragment_base, null, false)
        baseBinding = FragmentBaseBinding.bind(view)

        baseBinding.root.addView(binding.root)

        return baseBinding.getRoot()
    }

    fun setErrorVisible(boolean: Boolean?) {
        // A null flag throws through the !! operator. In every other case the retry button is
        // shown and its progress bar is hidden.
        baseBinding.errorContainer.visibility = if (boolean!!) View.VISIBLE else View.GONE
        baseBinding.btnTry.show()
        baseBinding.tryProgressBar.hide()
    }

    fun showError(boolean: Boolean?, errorResponse: Response<*>?, request: Request?) {
        baseBinding.errorContainer.visibility =
            if (boolean!!) View.VISIBLE else View.GONE
        baseBinding.btnTry.show()
        baseBinding.tryProgressBar.hide()

        val url = request?.url
        val code = errorResponse?.code()
        val message = errorResponse?.message()

        // Any null value prints as the word null; for example, a missing request gives url:null.
        var errorText = "url:$url\ncode: $code\nmessage:$message\n"

        // Reading the error body can throw on I/O. The exception is dropped and the text is shown
        // without the error line.
        try {
            val errorBody = errorResponse?.errorBody()?.string()
            errorText += "error:$errorBody"
        } catch (e: Exception) {
            // ignore
        }
        baseBinding.txtExtra.text = errorText
        baseBinding.txtExtra.show()
    }

    companion object {
        const val defaultCode = 0
    }
}
