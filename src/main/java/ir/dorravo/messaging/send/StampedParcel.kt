/*
 * Wraps a parcel with a list of stamps. It copies the parcel's identifying fields into a new
 * Parcel and, when serialized, appends each stamp under its name inside a "metaData" object.
 */
package ir.dorravo.messaging.send

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.internal.messaging.Parcel
import ir.dorravo.internal.messaging.stamp.ParcelStamp

internal class StampedParcel(
    parcel: Parcel,
    private val stamps: List<ParcelStamp>
) : Parcel(
    parcel.parcelId,
    parcel.appId,
    parcel.userId,
    parcel.sessionId,
    parcel.sessionNumber,
    parcel.timestamp,
    parcel.type
) {
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        super.toJson(moshi, writer)
        // super.toJson must leave the enclosing JSON object open, because a name can only be
        // written inside an object.
        writer.name("metaData")
        writer.beginObject()
        stamps.forEach { stamp ->
            writer.name(stamp.name)
            stamp.toJson(moshi, writer)
        }
        writer.endObject()
    }
}
