package util.pool

/**
 * A pool of objects.
 */
interface ObjectPool<T : Any> {
    /**
     * A null result means no pooled instance is available, so the caller must create one.
     */
    fun acquire(): T?
    fun release(instance: T): Boolean
}
