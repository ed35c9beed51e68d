package util.pool

/**
 * Synchronized pool of objects.
 *
 * @param <T> The pooled type.
 */
class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T> (maxPoolSize) {
    /**
     * A private lock, so outside code synchronizing on the pool cannot block or interleave with
     * it.
     */
    private val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    /**
     * Held for the whole release, so the duplicate check and the insert happen as one atomic step.
     */
    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
