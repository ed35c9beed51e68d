package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

/** Helpers for SDK_INT, codename and extension-version checks. */
object SdkCompat {

    /** True when [codename] is a development build whose alphabetical position is >= [codename2]. */
    fun isCodenameAtLeast(codename2: String, codename: String) =
        "REL" != codename && codename.uppercase(Locale.ROOT) >= codename2.uppercase()

    /**
     * SdkExtensions exists only from API 30 on, so every caller must check SDK_INT >= 30 before
     * calling get.
     */
    object ExtensionVersions {
        fun get(extension: Int): Int = SdkExtensions.getExtensionVersion(extension)
    }

    init {
        val sdkInt = Build.VERSION.SDK_INT
        // Each lookup runs only on API 30 and later, where SdkExtensions exists.
        if (sdkInt >= 30) ExtensionVersions.get(Build.VERSION_CODES.R)
        if (sdkInt >= 30) ExtensionVersions.get(Build.VERSION_CODES.S)
        if (sdkInt >= 30) ExtensionVersions.get(Build.VERSION_CODES.TIRAMISU)
        // Extension id without a VERSION_CODES constant.
        if (sdkInt >= 30) ExtensionVersions.get(1_000_000)
    }

    /** True on Android 12 (API 31) and later, including development builds of S. */
    fun isAtLeastS(): Boolean {
        // A released SDK_INT of 31 or more settles it; otherwise an R-based preview reporting
        // codename S or later also counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return true
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                Build.VERSION.CODENAME.let { isCodenameAtLeast("S", it) }
    }

    /** True on Android 13 (API 33) and later, including development builds of T. */
    fun isAtLeastTiramisu(): Boolean {
        // Case is ignored, so codename "TIRAMISU" >= "TIRAMISU" passes, and so does any later
        // letter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return true
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 &&
                Build.VERSION.CODENAME.let { isCodenameAtLeast("Tiramisu", it) }
    }
}
