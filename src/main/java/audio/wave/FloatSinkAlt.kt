package audio.wave

/**
 * A second shared (Float) -> Unit that also ignores its argument and does nothing.
 */
internal object FloatSinkAlt : (Float) -> Unit {
    override fun invoke(p1: Float) {}

}
