/*
 * Passes the holder's current adapter position to the action whenever its view is clicked.
 */
package app.report

import android.view.View

class ActionClickListener(
    private val action: (Int) -> Unit,
    private val holder: ReportViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        action(holder.bindingAdapterPosition)
    }
}
