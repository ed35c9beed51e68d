package app.profile.likes

import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dialogaction.DialogAction
import dialog.LoadingDialog
import app.metrics.MetricsUploader
import com.bs.doostino.app.activity.profile.ProfileEditActivity

/**
 * One object serves three callbacks, and each casts owner to a different type. The owner must
 * match whichever callback is invoked.
 */
class ProfileCallbacks(
    val owner: Any
) : SwipeRefreshLayout.OnRefreshListener, DialogAction, MetricsUploader.DatabaseCallback {
    // Clears the dropped-event records and stores the time of the last metrics upload
    override fun apply(input: Any?): Any? {
        val uploader = owner as MetricsUploader
        val db = input as SQLiteDatabase
        db.compileStatement("DELETE FROM log_event_dropped").execute()
        // The clock value is concatenated into the SQL text. The delete above runs first, so the
        // stored time follows the cleared records.
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + uploader.clock.getTime()).execute()
        return null
    }

    override fun onRefresh() {
            val o = owner as LikesFragment
            // Resets to page 1 and clears the adapter so the reload does not append to stale rows.
            o.page = 1
            o.adapter.clear()
            o.binding.recyclerView.visibility = View.GONE
            o.loadLikes()
    }

    override fun onClick(dialog: LoadingDialog?) {
        (owner as ProfileEditActivity).livenessLauncher.launch(null)
    }

}
