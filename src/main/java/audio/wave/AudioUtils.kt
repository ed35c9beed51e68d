/*
 * Shared waveform helpers: a main-thread Handler for delivering results, one single-thread
 * executor so resampling jobs run one at a time in submission order, and byte helpers for absolute
 * amplitude.
 */
package audio.wave

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AudioUtils {
    val mainHandler = Handler(Looper.getMainLooper())
    val worker: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Returns the absolute value, clamped, because -128 has no positive byte and so maps to 127;
     * for example, -5 gives 5, 0 stays 0 and 40 stays 40.
     */
    fun absClamp(b: Byte): Byte = (if (b.toInt() == -128) 127 else if (b in -127..0) -b else b).toByte()
    fun fillSamples(samples: ByteArray, other: ByteArray): ByteArray  {
        if (samples.isEmpty()) return byteArrayOf()

        // Each slot takes other's byte at the same index, or its own absolute value where other is
        // shorter, and the array is changed in place. For example, [0,0,0] with other [3,-4]
        // becomes [3,-4,0].
        samples.forEachIndexed { i, _ ->
            samples[i] = other.getOrElse(i) { absClamp(samples[i]) }
        }
        return samples
    }
}
