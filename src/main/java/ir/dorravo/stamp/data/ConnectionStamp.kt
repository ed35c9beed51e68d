/*
 * Dynamic stamp named "connection" that describes the device's current network. It first maps the
 * active network's transports to a NetworkType, then flattens that into a map. Every result has
 * connectionType, cellular results add radio and cell identifiers, and Wi-Fi results add the
 * router BSSID.
 */
package ir.dorravo.stamp.data

import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.os.Build
import ir.dorravo.di.CoreComponent
import ir.dorravo.info.NetworkType
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.messaging.stamp.MapStamp

internal object ConnectionStamp : MapStamp.Dynamic() {

    override fun collectStampData(): Map<String, Any?> {
        val component = MetrixInternals.getComponent(CoreComponent::class.java)
            ?: throw MetrixException("Error trying to retrieve core component in stamp data provider")
        val networkInfoHelper = component.networkInfoHelper()
        // Resolve the connection type from the transport of the active network
        val networkType: NetworkType = try {
            // Without ACCESS_NETWORK_STATE the connectivity calls are skipped and the type is
            // reported as Undetermined, which keeps it distinct from NotConnected.
            if (networkInfoHelper.context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE")
                == PackageManager.PERMISSION_GRANTED
            ) {
                val sdkInt = Build.VERSION.SDK_INT
                val connectivityManager = networkInfoHelper.connectivityManager()
                // A missing connectivity manager or null capabilities are both reported as
                // NotConnected.
                if (connectivityManager != null) {
                    val capabilities = connectivityManager.getNetworkCapabilities(
                        networkInfoHelper.connectivityManager()?.activeNetwork
                    )
                    if (capabilities != null) {
                        // Checks run in this order, so a network reporting several transports
                        // takes the first match. For example, a network with both VPN and Wi-Fi
                        // transports is reported as Wi-Fi, since Wi-Fi is checked before cellular,
                        // VPN and Ethernet.
                        when {
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                                var wifiInfo: WifiInfo? = null
                                // transportInfo is only read from Android Q (API 29) on. On older
                                // versions wifiBssid receives null.
                                if (sdkInt >= Build.VERSION_CODES.Q) {
                                    val transportInfo = capabilities.transportInfo
                                    if (transportInfo is WifiInfo) {
                                        wifiInfo = transportInfo
                                    }
                                }
                                NetworkType.WifiNetwork(networkInfoHelper.wifiBssid(wifiInfo))
                            }
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                                networkInfoHelper.cellularNetworkType()
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType.Vpn
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.Ethernet
                            else -> NetworkType.Undetermined
                        }
                    } else {
                        NetworkType.NotConnected
                    }
                } else {
                    NetworkType.NotConnected
                }
            } else {
                NetworkType.Undetermined
            }
        } catch (e: Exception) {
            Mlog.error("Utils", "Failed to get network type in NetworkInfoHelper", e)
            NetworkType.Undetermined
        }
        // connectionType is always present. The other keys are added only for the cellular and
        // Wi-Fi subtypes below.
        val output = mutableMapOf<String, Any?>("connectionType" to networkType.connectionType)
        if (networkType is NetworkType.Cellular) {
            output["networkType"] = networkType.networkType
            // dataAvailability is always true for cellular results and absent for every other
            // type.
            output["dataAvailability"] = true
            output["networkGeneration"] = networkType.networkGeneration
            output["mnc"] = networkType.mnc
            output["mcc"] = networkType.mcc
            output["gsmCid"] = networkType.gsmCid
            output["gsmLac"] = networkType.gsmLac
        } else if (networkType is NetworkType.WifiNetwork) {
            output["wifiRouterBSSId"] = networkType.bssid
        }
        return output
    }

    override val name: String get() = NAME

    private const val NAME = "connection"
}
