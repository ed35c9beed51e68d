/*
 * Runnable that hands the data to ChunkResampleTask on the shared worker. On the main thread it
 * then sets the scaled data, runs the callback and starts q when m is set.
 */
package audio.wave

import rm.com.audiowave.AudioWaveView

internal class AudioWaveUpdater(private val waveView: AudioWaveView, private val data: ByteArray, private val callback: () -> Unit) : Runnable {
    override fun run() {
        // The chunk count is read on the calling thread before submission, so resampling uses the
        // count as it was when run was called.
        val chunksCount = waveView.chunksCount

        val renderCallback = object : (ByteArray) -> Unit {
            override fun invoke(bs: ByteArray) {
                waveView.setScaledData(bs)
                callback()
                waveView.let {
                    if (it.m)
                        it.q.start()
                }
            }
        }
        AudioUtils.worker.submit(
                ChunkResampleTask(data, chunksCount, renderCallback)
        )
    }
}
