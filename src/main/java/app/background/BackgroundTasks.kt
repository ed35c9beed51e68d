package app.background

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Work that need not hold up the UI thread runs here, one task after another. */
object BackgroundTasks {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun run(task: Runnable) {
        executor.execute(task)
    }
}
