package audio.wave

/**
 * Shared no-argument action that does nothing when invoked.
 */
internal object UnitAction : () -> Unit {
    override fun invoke() { }

}
