package app.coroutines.internal

import coroutines.RestrictedContinuation
import kotlin.coroutines.Continuation

/** [RestrictedContinuation] that rethrows a failed result and otherwise returns its value unchanged. */
class ResultContinuation(completion: Continuation<Any?>) : RestrictedContinuation(completion) {
	/**
	 * getOrThrow rethrows a stored failure, so it propagates instead of being returned.
	 */
	override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
