/*
 * Three marker values, with no fields or behaviour of their own.
 */
package app.coroutines.internal

enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
