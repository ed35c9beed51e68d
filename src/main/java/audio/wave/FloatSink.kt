package audio.wave

/**
 * Shared (Float) -> Unit that ignores its argument and does nothing.
 */
internal object FloatSink : (Float) -> Unit {
    override fun invoke(p1: Float) {}

}
