package app.coroutines.internal

import coroutines.InterceptableContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** [InterceptableContinuation] that rethrows a failed result and otherwise returns its value unchanged. */
class ContextContinuation(completion: Continuation<Any?>, context: CoroutineContext) : InterceptableContinuation(completion, context)
{
	/**
	 * Same body as ResultContinuation; only the base class differs, and it also takes a
	 * CoroutineContext.
	 */
	override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
