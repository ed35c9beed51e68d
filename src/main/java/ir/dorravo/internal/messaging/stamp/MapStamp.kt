package ir.dorravo.internal.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ir.dorravo.json.writeStampData

import java.io.IOException

internal sealed class MapStamp : ParcelStamp() {

    /**
     * Builds the properties that this stamp writes.
     * */
    abstract fun collectStampData(): Map<String, Any?>

    /**
     * For data that should be calculated once and then cached and reused.
     * */
    internal abstract class OneTime : MapStamp() {

        // Computed once, on whichever comes first, toJson or getStampData; both then share the
        // same cached map.
        private val parcelData: Map<String, Any?> by lazy { collectStampData() }

        @Throws(IOException::class)
        final override fun toJson(moshi: Moshi, writer: JsonWriter) {
            writeStampData(moshi, writer, parcelData)
        }

        /**
         * Stamp data that were calculated once and then cached to be reused.
         * */
        fun getStampData(): Map<String, Any?> = parcelData
    }


    /**
     * For data that should be calculated each time.
     * */
    internal abstract class Dynamic : MapStamp() {
        @Throws(IOException::class)
        final override fun toJson(moshi: Moshi, writer: JsonWriter) {
            // Recomputed on every write rather than cached.
            writeStampData(moshi, writer, collectStampData())
        }
    }

}
