/*
 * Turns an uncaught exception's stack trace into text and offers it through a share chooser titled
 * "Crash details". It then passes the exception on to the default handler that was set when this
 * object was built.
 */
package app.crash

import android.content.Context
import android.content.Intent
import java.io.PrintWriter
import java.io.StringWriter

class CrashReporter(private val context: Context) : Thread.UncaughtExceptionHandler {
    private val defaultHandler: Thread.UncaughtExceptionHandler?

    init {
        // Read once at construction, so the handler it chains to is whichever default was set at
        // that moment, and later changes are not seen.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        val stackTrace = StringWriter()
        val printWriter = PrintWriter(stackTrace)
        e.printStackTrace(printWriter)
        val c = stackTrace.toString()
        printWriter.close()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setType("text/html")
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Crash details")
        shareIntent.putExtra(Intent.EXTRA_TEXT, c)

        // The chooser is started before chaining, because the default handler usually ends the
        // process.
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                "Crash details"
            )
        )
        defaultHandler?.uncaughtException(t, e)
    }
}
