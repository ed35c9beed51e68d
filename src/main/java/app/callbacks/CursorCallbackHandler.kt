package app.callbacks

import android.database.Cursor
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import futures.FutureAdapter
import metrics.DropInfo
import okhttp3.ResponseBody
import retrofit2.Converter
import scheduling.UploadWorker
import store.MetricsUploader
import sync.SyncGuard
import tasks.SuccessListener

/**
 * Each interface casts owner to a different type, so one instance serves only the interface its
 * owner fits.
 */
class CursorCallbackHandler(val owner: Any) :
    FutureAdapter.Attacher, SuccessListener, SwipeRefreshLayout.OnRefreshListener,
    SyncGuard.GuardedAction, MetricsUploader.CursorFunction,
    Converter<ResponseBody?, Any?> {
    override fun attach(completer: FutureAdapter.Completion): Any {
        (owner as OutputSurface).closeCompleter = completer
        return "SurfaceOutputImpl close future complete"
    }

    override fun apply(cursor: Any?): Any? {
        val metricsUploader = owner as MetricsUploader
        val rows = cursor as Cursor
        // Column 0 is the id and column 1 the text recorded; every row counts as dropped for max
        // retries, and an empty cursor records nothing.
        while (rows.moveToNext()) {
            val id = rows.getInt(0)
            metricsUploader.recordDropped(
                id,
                DropInfo.Reason.MAX_RETRIES_REACHED,
                rows.getString(1)
            )
        }
        return null
    }

    override fun execute(): Any? {

        val uploadWorker = owner as UploadWorker

        for (context in uploadWorker.eventStore.loadActiveContexts()) {
            uploadWorker.scheduler.schedule(context, 1)
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(o: Any?) {
        val listener =
            owner as (Any?) -> Any?
        listener.invoke(o)
    }

    override fun onRefresh() {
        val adminChatSupportActivity = owner as AdminChatSupportActivity

        // The page is reset and items cleared before loading, so a refresh starts from page 1
        // instead of appending.
        adminChatSupportActivity.pageNumber = 1
        adminChatSupportActivity.adapter.clearItems()
        adminChatSupportActivity.loadChats()
    }

    override fun convert(value: ResponseBody?): Any? {
        return ir.dorravo.p.n.a_2.a(
            owner as Converter<*, *>,
            value
        )
    }
}
