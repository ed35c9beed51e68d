/*
 * Provides a shared (Int) -> Unit that ignores its argument and does nothing.
 */
package admin.reports

internal object IntNoOpAction : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
