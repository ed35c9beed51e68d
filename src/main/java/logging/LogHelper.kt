/*
 * Logs through the java.util.logging logger "LoggingI", mapping Log.INFO to INFO and every other
 * Android level to WARNING.
 */
package logging

import android.util.Log
import java.util.logging.Level
import java.util.logging.Logger

object LogHelper {
    val sink = Sink()

    class Sink {
        fun log(level: Int, message: String) {
            Logger.getLogger("LoggingI").log(
                if (level != Log.INFO) Level.WARNING else Level.INFO,
                message,
            )
        }
    }
}
