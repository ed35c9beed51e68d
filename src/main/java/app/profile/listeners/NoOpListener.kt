package app.profile.listeners

import app.imageload.WShareImage

/**
 * ProgressListener implementation that does nothing.
 */
class NoOpListener : WShareImage.ProgressListener {
    /**
     * Every progress update and dismissal is dropped without effect.
     */
    override fun onProgress(progress: Int) {
        // Nothing to do
    }

    override fun onDismiss() {
        // Nothing to do
    }
}
