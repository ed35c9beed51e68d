package audio.wave

/**
 * Shared (Float, Boolean) -> Unit that ignores both arguments and does nothing.
 */
internal object FloatBoolAction : (Float, Boolean) -> Unit {
    override fun invoke(p1: Float, p2: Boolean) {}

}
