/*
 * An (Int) -> Unit function that does nothing when called.
 */
package app.main.dialog

object NoopIntAction : (Int) -> Unit {
    
    override fun invoke(p1: Int) { /* no-op */ }
}
