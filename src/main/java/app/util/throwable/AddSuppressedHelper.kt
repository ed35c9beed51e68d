/*
 * Adds one throwable as suppressed onto another through reflection, using Throwable's
 * addSuppressed method, which is found once and cached. When no such method exists, the call does
 * nothing.
 */
package app.util.throwable

import java.lang.reflect.Method

internal open class AddSuppressedHelper {
    open fun addSuppressed(cause: Throwable, suppressed: Throwable) {
        try {
            SuppressedMethodLookup.addSuppressedMethod?.invoke(cause, suppressed)
        } catch (t: Throwable) {
            throw t
        }
    }

    private object SuppressedMethodLookup {
        /**
         * Computed on the object's first use; it matches only the overload that takes exactly one
         * Throwable.
         */
        val addSuppressedMethod: Method? = run {
            val throwableMethods = Throwable::class.java.methods
            val computeSps = throwableMethods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.run { size == 1 && first() == Throwable::class.java } }

            // getSuppressed is looked up as well, but the result is not kept
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
            computeSps
        }
    }
}
