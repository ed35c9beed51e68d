/*
 * Runnable that does one of several deferred jobs chosen by kind: retrying video setup on a
 * recorder, building emoji metadata from a font request, reloading a chat list, or forwarding a
 * lambda. target is cast to the type that the branch needs, so a wrong kind for the target throws
 * when run. The font branch reads h only while holding the lock on d. Once it gets past the early
 * null check, it calls b after both success and failure.
 */
package app.tasks

import android.os.Trace
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.MetadataListReader
import androidx.emoji2.text.MetadataRepo
import app.chat.ui.ChatListFragment
import cameracore.CameraLogger
import capture.SetupVideoAction
import graphics.FontFileMapper
import graphics.TypefaceFactory

class TaskRunner(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as SetupRetry
                // The retry is skipped when the task is already done. Otherwise SetupVideoAction
                // with kind 1 is attached to pendingFuture and runs on recorder.executor.
                if (!owner.task.done) {
                    CameraLogger.debug("Recorder", "Retry setupVideo #" + owner.task.retryCount)
                    val request = owner.task.request
                    val config = owner.task.config
                    val recorder = owner.task.recorder
                    recorder.pendingFuture().addListener(SetupVideoAction(1, owner.task, request, config), recorder.executor)
                }
            }
            1 -> {
                val loader = target as FontRequestEmojiCompatConfig.FontRequestMetadataLoader
                synchronized(loader.d) {
                    // Returns early when h is null, checked under the lock on d. In that case b is
                    // not called either.
                    if (loader.h == null) return
                }
                try {
                    val result = loader.d()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {
                        }
                    }
                    // Only code 0 goes on. Any other code, such as 1, throws "fetchFonts result is
                    // not OK. (1)", which the catch below reports through onFailed.
                    if (resultCode == 0) {
                        val metadataRepo: MetadataRepo
                        try {
                            // The nested try/finally blocks pair each beginSection with an
                            // endSection, so trace sections stay balanced even if building or
                            // mapping throws.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                            val fontInfos = arrayOf(result)
                            val typeface = TypefaceFactory.impl.createFromFontInfo(loader.a, fontInfos, 0)
                            val buffer = FontFileMapper.mapFile(loader.a, result.uri)
                            // A null typeface or null buffer becomes an exception that the outer
                            // catch handles.
                            if (buffer == null || typeface == null) {
                                throw RuntimeException("Unable to open file.")
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                                metadataRepo = MetadataRepo(typeface, MetadataListReader.read(buffer))
                            } finally {
                                Trace.endSection()
                            }
                        } finally {
                            Trace.endSection()
                        }
                        // h is read again under the lock instead of trusting the earlier check,
                        // and onLoaded is skipped if h is now null.
                        synchronized(loader.d) {
                            val listener = loader.h
                            if (listener != null) {
                                listener.onLoaded(metadataRepo)
                            }
                        }
                        loader.b()
                    } else {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                } catch (t: Throwable) {
                    synchronized(loader.d) {
                        val mutInitCallbackS = loader.h
                        if (mutInitCallbackS != null) {
                            mutInitCallbackS.onFailed(t)
                        }
                    }
                    loader.b()
                }
            }
            2 -> {
                val fragment = target as ChatListFragment
                fragment.loadChatList()
            }
            else -> {
                // Any kind not listed treats target as a no-argument lambda and passes it to a.
                val owner = target as () -> Unit
                ir.dorravo.internal.a(owner)
            }
        }
    }
}
