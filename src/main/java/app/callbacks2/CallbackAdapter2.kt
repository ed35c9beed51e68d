package app.callbacks2

import actions.ActionList
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClient
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.call.CallActivity
import com.bs.doostino.app.model.AdminReportResponse
import crashreports.QueuedReport
import crashreports.ReportSender
import dialogaction.DialogAction
import futures.FutureCallbacks
import inputcontent.CommitContent
import inputcontent.ContentInfo
import ir.dorravo.UserIdListener
import dialog.LoadingDialog
import logging.CrashLogger
import app.profile3.UserProfilePopup
import admin.reports.AdminReportsFragment
import admin.reports.RemoveItemAction
import tasks.TaskContinuation
import tasks.TaskResult
import viewcompat.ContentPayload
import viewcompat.ViewSupport
import app.visitor.VisitClearCallback
import app.visitor.VisitorListFragment
import java.io.File

/**
 * Shared callback target for several listener interfaces; [kind] selects the
 * action where one interface serves more than one kind of [target].
 */
class CallbackAdapter2(
    val target: Any,
    val kind: Int
) : FutureCallbacks.Resolver,
    CommitContent.Listener,
    ActionList.OnItemSelected,
    DialogAction,
    SwipeRefreshLayout.OnRefreshListener,
    TaskContinuation,
    UserIdListener {

    /**
     * Kind 0 runs the post-capture step on the calling thread and completes with null at once. Any
     * other kind hands the completer to the torch, which completes it itself. The returned string
     * only labels the future.
     */
    override fun attach(completer: FutureCallbacks.Completer): Any? {
        when (kind) {
            0 -> {
                (target as CaptureControl.PostCaptureTask).control.pipeline.invokePostCapture()
                completer.set(null)
                return "invokePostCaptureFuture"
            }
            else -> {
                (target as CaptureControl.TorchTask).control.torch.enableTorch(completer, true)
                return "TorchOn"
            }
        }
    }

    override fun onCommitContent(info: ContentInfo, flags: Int, bundle: Bundle?): Boolean {
        val view = target as View
        val sdk = Build.VERSION.SDK_INT
        var extras = bundle
        // flag 1: read permission on the content URI has to be requested first
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                info.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = info.impl.unwrap() as Parcelable
            // Bundle(extras) copies the caller's bundle, so adding the key never changes the
            // bundle that was passed in.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = info.impl
        val data = ClipData(impl.description, ClipData.Item(impl.contentUri()))
        val builder: ContentPayload.Builder
        // API 31 and up uses the platform builder. Older versions set the same clip and source
        // directly on the legacy builder.
        if (sdk >= 31) {
            builder = ContentPayload.PlatformBuilder(data, 2)
        } else {
            val legacy = ContentPayload.LegacyBuilder()
            builder = legacy
            legacy.clip = data
            legacy.source = 2
        }
        builder.setLinkUri(impl.linkUri())
        builder.setExtras(extras)
        // The commit counts as handled only when performReceiveContent returns null. Any returned
        // payload reports false.
        return ViewSupport.performReceiveContent(view, builder.build()) == null
    }

    override fun onItemSelected(position: Int) {
        val fragment = target as AdminReportsFragment
        val adapter = fragment.adapter
        // position indexes adapter.items as they are now. The same position goes to
        // RemoveItemAction, so it must still match this report when that action runs.
        fragment.deleteReport(adapter.items[position] as AdminReportResponse.Report, RemoveItemAction(fragment, position))
    }

    override fun onClick(dialog: LoadingDialog) {
        // Each kind expects its own target type. Every kind not listed is cast to
        // UserProfilePopup, so a mismatched kind fails with ClassCastException.
        when (kind) {
            4 -> {
                val fragment = target as VisitorListFragment
                ApiClient.create(fragment.requireContext())
                    .DeleteProfileVisit()
                    .enqueue(VisitClearCallback(fragment))
            }
            6 -> {
                val activity = target as ProfileEditActivity
                activity.binding.editAbout.tag = null
            }
            7 -> {
                val activity = target as CallActivity
                activity.endCall("reject_call")
            }
            else -> {
                val popup = target as UserProfilePopup
                popup.openChat()
            }
        }
    }

    override fun onRefresh() {
        val fragment = target as UserPrivateChatFragment
        // Paging restarts at 1 and the adapter is cleared before loading, so a refresh rebuilds
        // the list from the first page.
        fragment.pageNumber = 1
        fragment.adapter.reset()
        fragment.loadChatList()
    }

    override fun then(task: TaskResult): Any? {
        // This cast only checks the target's type; the sender is not used afterwards.
        target as ReportSender
        val enqueued: Boolean
        if (task.isSuccessful) {
            val report = task.result as QueuedReport
            val logger = CrashLogger.DEFAULT
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId())
            val file: File = report.reportFile()
            // Failing to delete the file is only logged. The result depends on the task's success
            // alone.
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.path)
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.path, null)
            }
            enqueued = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
            enqueued = false
        }
        return enqueued
    }

    override fun onUserIdReceived(userId: String?) {
        (target as ir.dorravo.attribution.UserIdListener)
            .onUserIdReceived(userId)
    }
}
