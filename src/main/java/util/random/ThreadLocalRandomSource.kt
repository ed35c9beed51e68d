/*
 * Kotlin Random whose impl fetches the calling thread's own ThreadLocalRandom on each access, so
 * threads never share a generator.
 */
package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override val impl: Random
        get() = ThreadLocalRandom.current()
}
