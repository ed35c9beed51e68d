/*
 * Base for operations carrying a code and count, run against a UserProvider.
 */
package app.ops

import app.provider.UserProvider

abstract class Operation(val code: Int, val count: Int) {
    abstract fun process(provider: UserProvider)
}
