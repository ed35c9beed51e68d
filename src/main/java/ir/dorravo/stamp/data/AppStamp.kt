/*
 * One-time stamp named "app" that reads application details from the core component. It collects
 * version code and name, package name, a fixed SDK version string, install and update times,
 * engine flavor and installer.
 */
package ir.dorravo.stamp.data

import ir.dorravo.di.CoreComponent
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.messaging.stamp.MapStamp

internal object AppStamp : MapStamp.OneTime() {

    override fun collectStampData(): Map<String, Any?> {
        // Throws if the core component is not registered, so no partial map is returned.
        val component = MetrixInternals.getComponent(CoreComponent::class.java)
            ?: throw MetrixException("Error trying to retrieve core component in stamp data provider")
        val applicationInfoHelper = component.applicationInfoHelper()
        val appDetails = applicationInfoHelper.getApplicationDetails()
        val versionCode = applicationInfoHelper.getApplicationVersionCode()
        // Every entry taken from appDetails becomes null when the details lookup returns null.
        // versionCode and engineName do not depend on that lookup.
        return mapOf(
            "versionCode" to versionCode,
            "versionName" to appDetails?.appVersion,
            "packageName" to appDetails?.packageName,
            "sdkVersion" to "2.2.14",
            "fit" to appDetails?.installationTime,
            "lut" to appDetails?.lastUpdateTime,
            "engineName" to component.engineRegistry().getEngineFlavor(),
            "installer" to appDetails?.installer
        )
    }

    override val name: String get() = NAME

    private const val NAME = "app"
}
