package db

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Server dates ("2024-05-01T10:20:30.000Z", UTC) as the text rows show: how long ago, or the day. */
object DateUtils {
    private val patterns = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")

    /** A date that can't be read is shown as it came. */
    @JvmStatic
    fun formatDate(context: Context?, date: String?): String {
        if (date.isNullOrEmpty()) return ""
        val time = parse(date.removeSuffix("Z")) ?: return date
        val minutes = (System.currentTimeMillis() - time) / 60000
        return when {
            minutes < 1 -> "لحظاتی پیش"
            minutes < 60 -> "$minutes دقیقه پیش"
            minutes < 24 * 60 -> "${minutes / 60} ساعت پیش"
            minutes < 7 * 24 * 60 -> "${minutes / (24 * 60)} روز پیش"
            else -> SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(time)
        }
    }

    private fun parse(date: String): Long? {
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")
            try {
                return format.parse(date)?.time
            } catch (e: ParseException) {
            }
        }
        return null
    }
}
