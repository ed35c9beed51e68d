/*
 * Routes a completion cause to the completer: a CancellationException calls c, any other throwable
 * calls d with it, and null passes deferred.a() to b.
 */
package coroutine

import java.util.concurrent.CancellationException

class DeferredCompletion(val completer: e1.b_2.a_2<Any>, val deferred: lj.f0_2<Any>) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            if (cause is CancellationException) {
                completer.c();
            } else {
                completer.d(cause);
            }
        } else {
            completer.b(deferred.a());
        }
    }
}
