package app.profile.listeners

import app.imageload.ProgressRequestBody

/**
 * ProgressListener implementation that does nothing.
 */
class NoOpListener : ProgressRequestBody.Listener {
    /**
     * Every progress update and dismissal is dropped without effect.
     */
    override fun onProgress(progress: Int) {
        // Nothing to do
    }

    override fun onStart() {
        // Nothing to do
    }
}
