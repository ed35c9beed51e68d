package ir.dorravo.internal.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

/**
 * This is like a plugin. Whenever a parcel is stamped, the registered stamps
 * are attached to it.
 *
 * The main method is [toJson] which is used to write the stamp properties
 * when building the Message JSON object.
 * */
internal sealed class ParcelStamp {
    /**
     * Used as the registry key, so a stamp with the same name replaces an earlier one.
     */
    abstract val name: String

    @Throws(IOException::class)
    abstract fun toJson(moshi: Moshi, writer: JsonWriter)
}
