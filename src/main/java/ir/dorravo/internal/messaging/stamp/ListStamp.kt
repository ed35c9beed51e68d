package ir.dorravo.internal.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ir.dorravo.json.writeStampData

import java.io.IOException

/**
 * Generates a list of data.
 * */
internal sealed class ListStamp : ParcelStamp() {

    /**
     * Builds the list of data that this stamp writes.
     * */
    abstract fun collectStampData(): List<Map<String, Any>>

    /**
     * For data that should be calculated once and then cached and reused.
     * */
    internal abstract class OneTime : ListStamp() {

        // Computed on the first toJson call and then reused for the life of this instance, so
        // later changes in the source are not reflected.
        private val parcelData: List<Map<String, Any>> by lazy { collectStampData() }

        @Throws(IOException::class)
        final override fun toJson(moshi: Moshi, writer: JsonWriter) {
            writeStampData(moshi, writer, parcelData)
        }
    }

    /**
     * For data that should be calculated each time.
     * */
    internal abstract class Dynamic : ListStamp() {
        @Throws(IOException::class)
        final override fun toJson(moshi: Moshi, writer: JsonWriter) {
            // Recomputed on every write, so each parcel gets current values.
            writeStampData(moshi, writer, collectStampData())
        }
    }

}
