/*
 * Passes the deferred, wrapped in a type-1 labelled MultiTaskCallback, to e1.b_2.a.
 */
package coroutine

import app.tasks.MultiTaskCallback

public object DeferredFutures {
    @JvmStatic
    public fun toListenableFuture(deferred: lj.g0_2<Any>): e1.b_2.d_2<Any> {
        return e1.b_2.a(MultiTaskCallback(deferred, 1, "Deferred.asListenableFuture"));
    }
}
