/*
 * Runs one of six deferred actions chosen by kind, casting target and argument to the types that
 * action needs, so a mismatch throws ClassCastException. Most kinds forward a single value to a
 * callback or consumer, and any kind above 4 requests a chat list refresh over the network. Kind 2
 * converts a postview input packet into a rotated Bitmap, closing the images it reads, then posts
 * the result with the packet's request to the main thread. Failures there are logged, not
 * rethrown.
 */
package app.task

import android.graphics.Bitmap
import android.graphics.Matrix
import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import androidx.activity.b0_2
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProcessingUtil
import androidx.camera.core.d_2
import androidx.camera.core.f_2
import androidx.camera.core.impl.h1_2
import androidx.camera.core.internal.utils.ImageUtil
import app.api.ApiClient
import callbacks.IndexedPairRunnable
import app.chat.ui.ChatListFragment
import app.chat.ui.ChatRefreshCallback
import com.bs.doostino.app.event.RemoveHistoryEvent
import imaging.CameraLog
import imaging.ImageProducer
import java.nio.ByteBuffer
import listeners.ActionEvent
import listeners.ActionListener
import packets.ImagePacket
import processing.MainExecutors
import processing.PostviewNode
import readers.ImageReaders
import surfaces.SurfaceSink

// Runs the deferred callback selected by kind, using target and argument as its inputs.
class ProcessingRunnable(
    val target: Any,
    val kind: Int,
    val argument: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as BaseChatFragment.SessionCallbackHolder
                val session = argument as CameraCaptureSession
                holder.callback.onReady(session)
            }

            1 -> {
                val producerNode = target as ImageProducer
                val request = argument as h1_2.a_2
                request.a(producerNode)
            }

            2 -> {
                val handler = target as PostviewNode
                val input = argument as PostviewNode.InputPacket
                val format = handler.config.outputFormat()
                // Only formats 35 and 256 pass this check, and the result goes with the message to
                // b0_2.e. The conversion below still throws for any other format.
                val isSupported = format == 35 || format == 256
                b0_2.e(
                    String.format(
                        "Postview only support YUV and JPEG output formats. Output format: %s",
                        format
                    ),
                    isSupported
                )
                // The request is read before conversion so the same object travels with the bitmap
                // to the main thread.
                val buffer = input.request()
                try {
                    val wrapper = handler.inputConverter.apply(input) as ImagePacket
                    // The RGB reader is only created for YUV input and is always closed afterwards.
                    var reader: f_2? = null
                    val bitmap = try {
                        when (wrapper.format()) {
                            35 -> {
                                val image = wrapper.data() as d_2
                                // For 90 or 270 degrees the reader gets swapped dimensions, so a
                                // 640x480 image yields a 480x640 reader, while 0 or 180 degrees
                                // keeps 640x480.
                                val needsSwap = wrapper.rotationDegrees() % 180 != 0
                                val width = if (needsSwap) image.getHeight() else image.getWidth()
                                val height = if (needsSwap) image.getWidth() else image.getHeight()
                                reader = f_2(ImageReaders.createReader(width, height, 1, 2))
                                // The buffer is sized from the unrotated dimensions at 4 bytes per
                                // pixel, for example 640*480*4 = 1,228,800 bytes, and the swap
                                // does not change the product.
                                val pixelBuffer = ByteBuffer.allocateDirect(image.getWidth() * image.getHeight() * 4)
                                val rotationDegrees = wrapper.rotationDegrees()
                                val converted =
                                    ImageProcessingUtil.d(
                                        image,
                                        reader,
                                        pixelBuffer,
                                        rotationDegrees,
                                        false
                                    )
                                // The YUV source is closed before the null check, so it is
                                // released on both outcomes.
                                image.close()
                                if (converted != null) {
                                    converted.let { frame ->
                                        val postview = ImageUtil.a(frame)
                                        frame.close()
                                        postview
                                    }
                                } else {
                                    // This is thrown inside the outer try, so it ends in the outer
                                    // catch, which closes the input image and logs the error.
                                    throw ImageCaptureException("Can't covert YUV to RGB", null)
                                }
                            }

                            256 -> {
                                val image = wrapper.data() as d_2
                                ImageUtil.a(image).also { _ ->
                                    image.close()
                                }.let { jpegBitmap ->
                                    val width = jpegBitmap.width
                                    val width2 = jpegBitmap.height
                                    val transform = Matrix()
                                    transform.postRotate(wrapper.rotationDegrees().toFloat())
                                    // Rotates the decoded bitmap with filtering, so a 90 degree
                                    // rotation of 400x300 gives 300x400.
                                    Bitmap.createBitmap(jpegBitmap, 0, 0, width, width2, transform, true)
                                }
                            }

                            else -> {
                                // The UnsupportedOperationException handler does not catch this,
                                // so it reaches the outer catch like other failures.
                                throw IllegalArgumentException("Invalid postview image format : ${wrapper.format()}")
                            }
                        }
                    } catch (exception: UnsupportedOperationException) {
                        // Any format other than 35 is labelled JPEG in this message.
                        val formatName = if (wrapper.format() == 35) "YUV" else "JPEG"
                        throw ImageCaptureException("Can't convert $formatName to bitmap", exception)
                    } finally {
                        reader?.close()
                    }

                    MainExecutors.mainThreadExecutor().execute(IndexedPairRunnable(buffer, 2, bitmap))
                } catch (exception: Exception) {
                    // On failure the input's image is closed and the error logged, and nothing is
                    // posted to the main thread.
                    input.image().close()
                    CameraLog.error("ProcessingNode", "process postview input packet failed.", exception)
                }
            }

            3 -> {
                val closable = target as SurfaceSink
                val reason = argument as Surface
                closable.consumer.accept(reason)
            }

            4 -> {
                val listener = target as ActionListener
                val event = argument as ActionEvent
                listener.onEvent(event)
            }

            else -> {
                val fragment = target as ChatListFragment
                val event = argument as RemoveHistoryEvent
                val chatId: String = event.chatId
                val callback = ChatRefreshCallback(fragment, chatId)
                // requireContext throws if the fragment is detached. Otherwise the ChatList call
                // is enqueued, and its result goes to a ChatRefreshCallback that holds the
                // fragment and chatId.
                ApiClient.getService(fragment.requireContext()).ChatList(chatId).enqueue(callback)
            }
        }
    }
}
