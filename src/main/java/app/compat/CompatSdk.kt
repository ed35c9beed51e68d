/*
 * Holds the platform SDK level, read once by reflection when SdkIntHolder is first accessed.
 */
package app.compat

import app.base.CompatBase

class CompatSdk : CompatBase() {
    internal object SdkIntHolder {
        val sdkInt: Int? =
            try {
                Class
                    .forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            } catch (_: Throwable) {
                null
            }?.takeIf { it > 0 }
    }
}
