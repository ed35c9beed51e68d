/*
 * Acts as a Retrofit callback that ignores both outcomes, as a Factory that builds a
 * ServiceProvider from the container, and as a holder of static helpers. The only shared state is
 * the DecimalFormat that parseAmount creates once and keeps in amountFormat for every later call.
 * The index checks come in two matching sets that differ only in whether Strings or Messages
 * formats the message.
 */
package app.misc

import android.text.TextUtils
import android.util.Log
import app.components.Container
import app.components.Factory
import app.coroutines.CoroutineStarter
import app.format.Strings
import app.io.Segment
import app.module.ServiceModule
import app.service.ServiceDependency
import app.text.Messages
import com.bs.doostino.app.activity.CoroutineUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException
import kotlin.coroutines.Continuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Helpers and validation utilities used across the application.
 */
class ValidationUtils : Callback<Any?>, Factory {
    public companion object {
        @JvmField
        public var amountFormat: DecimalFormat? = null

        @JvmField
        public var flag: Boolean = false

        /**
         * Builds a coroutine from dob with value and continuation, intercepts it and resumes it
         * once with Unit. If building or resuming throws, continuation is resumed with that
         * failure and the throwable is still rethrown to the caller.
         */
        @JvmStatic
        public fun runCoroutine(dob: (Any?, Continuation<Any?>) -> Any?, value: Any?, continuation: Continuation<Any?>) {
            try {
                val startContinuation = CoroutineUtils.createUnintercepted(dob, value, continuation)
                CoroutineStarter.resumeCancellable(CoroutineUtils.intercepted(startContinuation), Unit, null)
            } catch (throwable: Throwable) {
                continuation.resumeWith(Result.Companion.failure(throwable))
                throw throwable
            }
        }

        /**
         * Returns zero for null or empty text. Otherwise the locale's DecimalFormat reads a number
         * from the start of the text and may ignore what follows, so "12abc" gives 12; only a
         * ParseException falls through to the BigDecimal constructor.
         */
        @JvmStatic
        public fun parseAmount(text: String?): BigDecimal? {
            if (TextUtils.isEmpty(text)) return BigDecimal.ZERO
            var bdc: BigDecimal? = if (TextUtils.isEmpty(text)) {
                BigDecimal.ZERO
            } else {
                try {
                    if (amountFormat == null) {
                        // The fraction digit limits only shape formatting; isParseBigDecimal makes
                        // parse return the BigDecimal that the cast below expects.
                        amountFormat = DecimalFormat().apply {
                            this.minimumFractionDigits = 2
                            this.maximumFractionDigits = 2
                            this.isParseBigDecimal = true
                        }
                    }
                    amountFormat!!.parse(text!!) as BigDecimal
                } catch (ex: ParseException) {
                    Log.w("validation", "failed to parse amount with number formatter $text", ex)
                    null as BigDecimal?
                }
            }
            if (bdc != null) return bdc
            // Reached only after a ParseException; for "abc" the constructor also fails, so null
            // is returned.
            try {
                bdc = BigDecimal(text!!)
            } catch (e: Exception) {
                Log.w("validation", "failed to create BigDecimal from $text", e)
            }
            return bdc
        }

        /**
         * Multiplies by a constant, rotates the low 32 bits left by 15, then multiplies by a
         * second constant, with Int overflow wrapping. Zero maps to zero, since every step keeps
         * it there.
         */
        @JvmStatic
        public fun mixHash(hashCode: Int): Int {
            val multiply = hashCode * -862048943L
            val intVal = multiply.toInt()
            val rotLeft = Integer.rotateLeft(intVal, 15)
            return rotLeft * 461845907L.toInt()
        }

        /**
         * Binary search for i + 1 over the first segments.size offsets, which must be sorted
         * ascending. For distinct offsets both exits give the first offset greater than i: with
         * [3, 7, 10], i = 4 ends with startLoc 1 and returns 1, and i = 6 finds 7 at 1. An empty
         * segments gives 0.
         */
        @JvmStatic
        public fun findSegmentIndex(segment: Segment, i: Int): Int {
            val pos = i + 1
            val segments = segment.segments
            val offsets = segment.offsets
            val start = 0
            val end = segments.size - 1
            var startLoc = start
            var endLoc = end
            while (startLoc <= endLoc) {
                val mid = (startLoc + endLoc).ushr(1)
                val v = offsets[mid]
                when {
                    v < pos -> startLoc = mid + 1
                    v > pos -> endLoc = mid - 1
                    else -> return mid
                }
            }
            // inv() of -startLoc - 1 is startLoc, so a miss returns the insertion point itself.
            val insertionPoint = -startLoc - 1
            return insertionPoint.inv()
        }

        /**
         * Accepts only 0 <= start <= end <= size. The message names the first problem found: start
         * outside 0..size, then end outside 0..size, else the order; start 2, end 1, size 5 gives
         * "end index (1) must not be less than start index (2)".
         */
        @JvmStatic
        public fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                val message = if (start !in 0..size) badPositionIndex(start, size, "start index")
                else if (end !in 0..size) badPositionIndex(end, size, "end index")
                else Strings.format("end index (%s) must not be less than start index (%s)", end, start)
                throw IndexOutOfBoundsException(message)
            }
        }

        /**
         * Accepts only 0 <= index < size. A negative index is reported before the size is checked,
         * and a negative size with a non-negative index throws IllegalArgumentException instead.
         */
        @JvmStatic
        public fun checkElementIndex(index: Int, size: Int) {
            if (index !in 0 until size) {
                val message = when {
                    index < 0 -> Strings.format("%s (%s) must not be negative", "index", index)
                    size < 0 -> throw IllegalArgumentException(android.support.v4.media.a_2.e("negative size: ", size))
                    else -> Strings.format("%s (%s) must be less than size (%s)", "index", index, size)
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        /**
         * Called only for an index outside 0..size, so when index and size are both non-negative,
         * the index is above size.
         */
        @JvmStatic
        public fun badPositionIndex(index: Int, size: Int, desc: String): String = when {
            index < 0 -> Strings.format("%s (%s) must not be negative", desc, index)
            size < 0 -> throw IllegalArgumentException(android.support.v4.media.a_2.e("negative size: ", size))
            else -> Strings.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmStatic
        public fun checkPositionIndexesCompat(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                val message = if (start !in 0..size) badPositionIndexCompat(start, size, "start index")
                else if (end !in 0..size) badPositionIndexCompat(end, size, "end index")
                else Messages.format("end index (%s) must not be less than start index (%s)", end, start)
                throw IndexOutOfBoundsException(message)
            }
        }

        @JvmStatic
        public fun checkElementIndexCompat(index: Int, size: Int) {
            if (index !in 0 until size) {
                val message = when {
                    index < 0 -> Messages.format("%s (%s) must not be negative", "index", index)
                    size < 0 -> throw IllegalArgumentException(android.support.v4.media.a_2.e("negative size: ", size))
                    else -> Messages.format("%s (%s) must be less than size (%s)", "index", index, size)
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        @JvmStatic
        public fun badPositionIndexCompat(index: Int, size: Int, desc: String): String = when {
            index < 0 -> Messages.format("%s (%s) must not be negative", desc, index)
            size < 0 -> throw IllegalArgumentException(android.support.v4.media.a_2.e("negative size: ", size))
            else -> Messages.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    // The result of the call is not used.
    public override fun onFailure(call: Call<Any?>, t: Throwable) {
    }

    public override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    }

    /**
     * Resolves ServiceDependency from the container on every call and wraps it in a new
     * ServiceProvider; nothing is cached.
     */
    public override fun create(container: Container): Any {
        return ServiceModule.ServiceProvider(container.get(ServiceDependency::class.java))
    }
}
