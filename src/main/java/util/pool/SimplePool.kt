package util.pool

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param <T> The pooled type.
 */
open class SimplePool<T : Any>(maxPoolSize: Int) : ObjectPool<T> {
    /**
     * Used as a stack: slots below size hold instances, and the slots above are null.
     */
    private var pool: Array<Any?>
    private var size: Int = 0

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     *
     * @throws IllegalArgumentException If the max pool size is less than or equal to zero.
     */
    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        this.pool = arrayOfNulls<Any>(maxPoolSize)
    }

    override fun acquire(): T? {
        if (size > 0) {
            --size
            // Takes the most recently released instance first, and clears the slot so the pool
            // keeps no reference.
            val item = pool[size]
            pool[size] = null
            return item as T
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Checked by identity, not equals, across every slot, so releasing the same instance twice
        // throws.
        if (pool.any { index -> index === instance }) {
            throw IllegalStateException("Already in the pool!")
        }
        // When the pool is full, the instance is not kept and false is returned.
        if (size < pool.size) {
            pool[size] = instance
            ++size
            return true
        }
        return false
    }
}
