/*
 * One-time stamp named "device" that gathers operating system, identifier, hardware and screen
 * details from the core component's helpers. It returns them as a flat map with a nested "screen"
 * map. IMEI, Android ID and MAC address go through userConfiguration.runSafely, while the
 * advertising, OAID, Facebook and Amazon identifiers are read directly.
 */
package ir.dorravo.stamp.data

import android.content.res.Configuration
import android.os.Build
import ir.dorravo.di.CoreComponent
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.messaging.stamp.MapStamp
import ir.dorravo.utils.common.toLowerCase
import java.util.Locale

internal object DeviceStamp : MapStamp.OneTime() {
    private const val NAME: String = "device"


    override fun collectStampData(): Map<String, Any?> {
        val component = MetrixInternals.getComponent(CoreComponent::class.java)
            ?: throw MetrixException("Error trying to retrieve core component in stamp data provider")
        val deviceInfoHelper = component.deviceInfoHelper()
        val commonDeviceInfoHelper = component.commonDeviceInfoHelper()
        val deviceIdHelper = component.deviceIdHelper()
        val userConfiguration = component.userConfiguration()
        val screenSize = deviceInfoHelper.screenInfoHelper.screenSize
        val configuration = deviceInfoHelper.context.resources.configuration
        val screen = mapOf(
            "layoutSize" to when (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
                Configuration.SCREENLAYOUT_SIZE_LARGE -> 3
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> 2
                Configuration.SCREENLAYOUT_SIZE_SMALL -> 1
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> 4
                else -> null
            },
            "width" to screenSize.x,
            "height" to screenSize.y,
            "density" to deviceInfoHelper.screenInfoHelper.screenDensity,
            "orientation" to deviceInfoHelper.screenInfoHelper.screenOrientation,
            "screenFormat" to when (Configuration.SCREENLAYOUT_LONG_MASK and configuration.screenLayout) {
                Configuration.SCREENLAYOUT_LONG_YES -> "long"
                Configuration.SCREENLAYOUT_LONG_NO -> "normal"
                else -> null
            }
        )

        return mapOf(
            "os" to "android",
            "osVersionName" to commonDeviceInfoHelper.oSVersion,
            "osVersion" to commonDeviceInfoHelper.oSVersionCode,
            "deviceLang" to Locale.getDefault().displayLanguage.toLowerCase(),
            "imei" to userConfiguration.runSafely { deviceInfoHelper.imei() },
            "androidId" to userConfiguration.runSafely { deviceIdHelper.androidId },
            "androidAdId" to deviceIdHelper.googleAdvertisingInfo?.advertisingId,
            "limitAdEnabled" to deviceIdHelper.googleAdvertisingInfo?.isLimitAdTrackingEnabled,
            "oaid" to deviceIdHelper.oaidInfo.oaid,
            "limitedOaid" to deviceIdHelper.oaidInfo.isLimitedOaidTracking,
            "facebookAttributionId" to deviceIdHelper.facebookAttributionId,
            "amazonAdvertisingId" to deviceIdHelper.amazonFireAdvertisingId,
            "amazonLimit" to deviceIdHelper.amazonFireLimitAdTracking,
            "model" to commonDeviceInfoHelper.deviceModel,
            "brand" to commonDeviceInfoHelper.deviceBrand,
            "manufacturer" to commonDeviceInfoHelper.deviceManufacturer,
            "board" to Build.BOARD.toLowerCase(),
            "product" to Build.PRODUCT.toLowerCase(),
            "designName" to Build.DEVICE.toLowerCase(),
            "displayName" to Build.DISPLAY.toLowerCase(),
            "bootloaderVersion" to Build.BOOTLOADER.toLowerCase(),
            "cpuAbi" to commonDeviceInfoHelper.cpuAbiFromSupportedAbis,
            "macAddress" to userConfiguration.runSafely { deviceInfoHelper.macAddress() },
            "rooted" to commonDeviceInfoHelper.isRooted,
            "screen" to screen,
        )
    }

    override val name: String get() = NAME
}
