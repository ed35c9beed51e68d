/*
 * Builds the calls screen by inflating fragment_calls and checking, in a fixed order, that each
 * view the screen needs is present. Only when all five are found is the root wrapped in
 * RootBinding and handed to inflateBaseLayout. Otherwise creation fails with an exception that
 * names the first view not found.
 */
package app.call.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.BaseFragment
import app.databinding.ProgressIncludeBinding
import app.databinding.RootBinding
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.std.ichat.app.R

class CallFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = layoutInflater.inflate(R.layout.fragment_calls, null, false)
        // Tracks the first required view that is missing from the layout.
        var i = R.id.empty
        if (ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.empty) != null) {
            // The id is advanced before each lookup, so if this lookup fails the error below names
            // floatClear; the same step repeats for each later view.
            i = R.id.floatClear
            if (ViewBindings.findChildViewById<FloatingActionButton>(rootView, R.id.floatClear) != null) {
                i = R.id.moreProgress
                val moreProgress: View? = ViewBindings.findChildViewById<View>(rootView, R.id.moreProgress)
                if (moreProgress != null) {
                    // The resulting binding is not kept; only the include's own bind step runs
                    // here.
                    ProgressIncludeBinding.bind(moreProgress)
                    i = R.id.recyclerView
                    if (ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerView) != null) {
                        i = R.id.txtInfo
                        if (ViewBindings.findChildViewById<TextView>(rootView, R.id.txtInfo) != null) {
                            // The cast assumes the layout's root is a ConstraintLayout and throws
                            // ClassCastException otherwise.
                            return inflateBaseLayout(
                                RootBinding(rootView as ConstraintLayout)
                            )
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so a missing txtInfo is
        // reported as something like com.std.ichat.app:id/txtInfo.
        val resourceName: String = rootView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
