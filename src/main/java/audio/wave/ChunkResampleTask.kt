/*
 * Runs on the worker, reduces the samples to chunkCount average amplitudes and posts the result
 * back through the main handler.
 */
package audio.wave

import kotlin.math.floor

internal class ChunkResampleTask(private val data: ByteArray, private val chunkCount: Int,
                                 private val onResult: (ByteArray) -> Unit) : Runnable {
    override fun run() {
        val resampled = blocks(data, chunkCount)
        AudioUtils.mainHandler.post {
            onResult(resampled)
        }
    }

    private fun blocks(samples: ByteArray, chunkCount: Int): ByteArray {
        // create output array
        var result = ByteArray(chunkCount)
        var currentSegmentIndex = 0
        var currentSegmentCount = 0.0f
        var currentSegmentAmplitude = 0f
        // The stride thins out large inputs. For example, 10000 samples over 100 chunks gives
        // 10000/100 = 100, then 100/10.0 = 10, so every tenth sample is read. Any
        // samples-per-chunk ratio below 10 gives a stride of 1.
        val step = floor(samples.size / chunkCount / 10.0).coerceAtLeast(1.0).toInt()
        // With no more samples than chunks, the samples are copied as they are, and any trailing
        // chunks stay zero because the fresh result array is zero-filled.
        if (chunkCount >= samples.size) {
            result = AudioUtils.fillSamples(result, samples)
        } else {
            var i = 0

            while (i <= samples.size) {
                // Each sample index maps to a chunk in proportion, computed in Long so that
                // chunkCount times i cannot overflow Int. For example, with 1000 samples and 100
                // chunks, i=25 goes to chunk 2.
                val segmentIndex = (chunkCount.toLong() * i / samples.size).toInt()
                if (currentSegmentIndex == segmentIndex) {
                    currentSegmentAmplitude += AudioUtils.absClamp(samples[i]).toFloat()
                    ++currentSegmentCount
                } else {
                    // A chunk's average is written only when the index moves past it, and then the
                    // sum and count restart for the new chunk.
                    result[currentSegmentIndex] = (currentSegmentAmplitude / currentSegmentCount).toInt().toByte()
                    currentSegmentIndex = segmentIndex
                    currentSegmentAmplitude = 0f
                    currentSegmentCount = 0.0f
                }
                i += step
            }
        }

        return result
    }
}
