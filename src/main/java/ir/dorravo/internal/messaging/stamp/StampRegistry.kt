package ir.dorravo.internal.messaging.stamp

import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.messaging.Parcel
import ir.dorravo.messaging.send.StampedParcel

/**
 * Every component that wants to add parcel information to parcels they provide, should register themselves
 * using [registerStamp] method. Then their stamps are attached whenever a parcel is stamped.
 * */
internal class StampRegistry {
    /**
     * Keyed by stamp name and kept in registration order.
     */
    @JvmField
    val stamps = mutableMapOf<String, ParcelStamp>()

    /**
     * This function should be called before any calls to [stampParcel] method.
     * Returns the stamp previously registered under the same name, if any.
     * */
    fun registerStamp(stamp: ParcelStamp): ParcelStamp? = stamps.put(stamp.name, stamp)

    /**
     * This function should be called before any calls to [stampParcel] method.
     * */
    fun registerStamps(stamps: List<ParcelStamp>) {
        // Within the list, the last stamp with a given name wins, and existing entries with that
        // name are replaced.
        val stampsMap = stamps.associateBy { it.name }
        this.stamps.putAll(stampsMap)
    }

    /**
     * It wraps the parcel with the registered stamps, unless it is already stamped,
     * so you better call this method after calling [registerStamp] method anywhere!!
     * */
    internal fun stampParcel(parcel: Parcel): StampedParcel {
        // Returned as-is so stamps are never attached twice.
        if (parcel is StampedParcel) return parcel
        Mlog.debug(
                "Messaging",
                "Creating parcel stamps",
                "Available Stamps" to stamps.keys
        )
        // Takes a copy of the stamps registered now; stamps registered later do not reach this
        // parcel.
        return StampedParcel(
                parcel = parcel,
                stamps = stamps.values.toList()
        )
    }
}
