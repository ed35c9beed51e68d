/*
 * Turns one of five deferred actions into a Runnable, chosen by kind and applied to target with
 * argument, each cast to the type that action needs. Kinds 0 to 3 cover a configured camera
 * session callback, a format change notice, a delayed main-thread post and a guarded run, and
 * every other kind finishes a scheduler job.
 */
package app.task

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.media.MediaFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.v_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.util.Random
import callbacks.IndexedRunnable
import listeners.ActionListener
import listeners.FormatConfig

// Runs the deferred callback selected by kind, using target and argument as its inputs.
class DispatchRunnable(
    val target: Any,
    val kind: Int,
    val argument: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as BaseChatFragment.SessionCallbackHolder
                val session = argument as CameraCaptureSession
                holder.callback.onConfigured(session)
            }

            1 -> {
                val listener = target as ActionListener
                val event = argument as MediaFormat
                listener.onFormatChanged(FormatConfig(event, 0))
            }

            2 -> {
                val initializer = target as ProfileInstallerInitializer
                val context = argument as Context
                // On API 28 and later the main-looper handler comes from
                // ProfileInstallerInitializer.b_2.a, and older versions use a plain Handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Spread the delayed work over a random extra delay.
                val extraDelay = Random().nextInt(Math.max(1000, 1))
                // Math.max(1000, 1) is 1000, so the extra delay is 0 to 999 ms and the post fires
                // 5000 to 5999 ms after this line runs.
                handler.postDelayed(IndexedRunnable(context, 5), (extraDelay + 5000).toLong())
            }

            3 -> {
                val runnable = target as Runnable
                val token = argument as v_2
                try {
                    runnable.run()
                } finally {
                    // This sits in finally so token.a() is called even when the wrapped runnable
                    // throws.
                    token.a()
                }
            }

            else -> {
                val service: JobService = target as JobInfoSchedulerService
                val params = argument as JobParameters
                // Passing false for wantsReschedule tells JobScheduler not to retry this job.
                service.jobFinished(params, false)
            }
        }
    }
}
