/*
 * Collects standalone helpers whose only shared state is the install id kept under the key
 * "installId". Three functions run a block in a coroutine context built by merging a scope's or
 * the caller's context with a given one. The others close resources while keeping an earlier
 * error, check a buffer's start for control characters, escape bytes as text, mix hash bits and
 * name priority codes. AppUtils answers several callback interfaces with fixed values.
 */
package app.misc

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.mlkit_vision_face_bundled.ci_2
import java.io.Closeable
import java.io.EOFException
import java.util.UUID
import lj.b1_2
import lj.g1_2
import lj.h1_2
import lj.i1_2
import lj.j1_2
import lj.o1_2
import lj.s1_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Starts block on the scope with start fixed at DEFAULT and returns the started object; c serves
 * as both receiver and completion in start.invoke.
 */
fun createDeferred(
    scope: oj.e_2,
    block: dj.p_2<Any?, Any?, Any?>
): lj.g0_2<*> {
    val emptyContext = vi.g_2.a
    val start = lj.a0_2.DEFAULT
    val newContext = lj.s_2.a(scope.d(), emptyContext, true)
    // lj.l0_2.a is added only when the merged context is not already it and holds no element under
    // key vi.e_2.a_2.a; a context that already has such an element keeps it.
    val coroutineContext = if (newContext !== lj.l0_2.a && newContext.x(vi.e_2.a_2.a) == null) {
        newContext.W(lj.l0_2.a)
    } else newContext
    val c: lj.g0_2<Any?> = if (start.isLazy)
        h1_2(coroutineContext, block) else
        lj.g0_2(coroutineContext, true)
    start.invoke(block, c, c)
    
    return c
}

/**
 * Implements each interface with fixed answers: the amount is always 1, and the response and
 * failure callbacks do nothing.
 */
class AppUtils : Callback<Any>, RewardItem, l9.e_2 {
    override fun apply(o: Any?): Any? {
        // A null input returns null; an object that is not a ByteArray throws ClassCastException.
        return o as ByteArray?
    }

    override fun getAmount(): Int {
        return 1
    }

    override fun getType(): String {
        return ""
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
    }

}

/**
 * With a null receiver nothing happens. With no earlier error, any exception from close
 * propagates; with one, a close failure is handed to ab.b_2.a together with e1 instead of being
 * thrown.
 */
fun Closeable?.closeSafely(e1: Throwable?) {
    when {
        this == null -> {}
        e1 == null -> close()
        else ->
            try {
                close()
            } catch (e2: Throwable) {
                ab.b_2.a(e1, e2)
            }
    }
}

/**
 * Returns the UUID stored under "installId". If reading or parsing throws, a random UUID is
 * generated, written back under the same key and returned, so later calls parse that stored value.
 */
fun getInstallId(): UUID = try {
    UUID.fromString(bh.d_2.b.getString("installId", ""))
} catch (e: Exception) {
    pb.b0_2.i("AppCenter", "Unable to get installID from Shared Preferences")
    //Generate new installId
    val id = UUID.randomUUID()
    val editor = bh.d_2.b.edit()
    editor.putString("installId", id.toString())
    editor.apply()
    id
}

/**
 * Copies min(this.b, 64) bytes from offset 0 into a separate buffer, so b = 10 copies 10 and b =
 * 500 copies 64. It then decodes at most 16 code points, stopping early when prefix.G() is true.
 * An ISO control code point that is not whitespace returns false, so a tab passes but 0x00 fails;
 * an EOFException while decoding also gives false.
 */
fun rj.d_2.isProbablyUtf8(): Boolean {
    try {
        val prefix = rj.d_2()
        val byteCount = if (this.b < 64) this.b else 64L
        this.f(0L, prefix, byteCount)
        for (i in 0..15) {
            if (prefix.G()) {
                break
            }
            val codePoint = prefix.M()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}

/**
 * Builds the context as createDeferred does, but the started object is discarded, and the lazy
 * case uses i1_2 while the other uses o1_2. With mask 3 the context becomes the empty one and
 * start is DEFAULT.
 */
fun launchIn(
    scope: lj.y_2,
    baseContext: qj.b_2,
    block: dj.p_2<Any?, Any?, Any?>,
    mask: Int
) {
    // Bit 0 replaces the given context with the empty one, bit 1 selects the default start
    var context: vi.f_2 = baseContext
    if ((mask and 1) != 0) {
        context = vi.g_2.a
    }
    val start: lj.a0_2? = if ((mask and 2) != 0) lj.a0_2.DEFAULT else null
    val newContext = lj.s_2.a(scope.d(), context, true)
    val coroutineContext = if (newContext !== lj.l0_2.a && newContext.x(vi.e_2.a_2.a) == null) {
        newContext.W(lj.l0_2.a)
    } else newContext
    val c =
        if (start!!.isLazy)
            i1_2(coroutineContext, block) else
            o1_2(coroutineContext, true)
    start.invoke(block, c, c)
}

/**
 * Runs block under the caller's context combined with context. It runs in place when the combined
 * context is the caller's own, and on the current thread with its thread context swapped when the
 * element under vi.e_2.a_2.a matches. Otherwise it uses a cancellable start whose ready result is
 * returned, or else COROUTINE_SUSPENDED.
 */
fun withContextSuspend(
    context: j1_2,
    block: dj.p_2<Any?, Any?, Any?>,
    continuation: vi.d_2<Any?>
): Any? {

    val oldContext = continuation.context
    // When context.J(false, lj.t_2.e) is false, the two are joined with W; otherwise they are
    // merged through lj.s_2.a with false.
    val newContext = if (!context.J(false, lj.t_2.e)) {
        oldContext.W(context)
    } else {
        lj.s_2.a(oldContext, context, false)
    }
    val job = newContext.x(b1_2.b_2.a)
    // An element under b1_2.b_2.a that is no longer active aborts before block runs, throwing what
    // its r() returns.
    if (job != null && !job.isActive) {
        throw job.r()
    }
    // No context change: run in place
    if (newContext === oldContext) {
        val coroutine = oj.t_2(continuation, newContext)
        return com.android.billingclient.api.b_2.r(coroutine, coroutine, block)
    }
    if (newContext.x(vi.e_2.a_2.a) ==
        oldContext.x(vi.e_2.a_2.a)
    ) {
        val coroutine = s1_2(continuation, newContext)
        // There are changes in the context, so this thread needs to be updated
        val threadContext = coroutine.c
        // oj.x_2.b installs the coroutine's thread context and returns the previous value; the
        // finally restores it even when block throws, so the thread is not left in the new
        // context.
        val oldValue = oj.x_2.b(threadContext, null)
        try {
            return com.android.billingclient.api.b_2.r(coroutine, coroutine, block)
        } finally {
            oj.x_2.a(threadContext, oldValue)
        }
    }
    val coroutine = lj.i0_2(continuation, newContext)
    CoroutineStarts.startCancellable(block, coroutine, coroutine)
    // Either claim the suspension or return the result that is already there
    do {
        // State 0 means undecided: the compareAndSet to 1 claims suspension, and if block finished
        // in between, the loop rereads and sees 2. State 2 means the result is ready: an lj.n_2
        // state is rethrown through its a field, and any other state is returned.
        val updater = lj.i0_2.e
        when (updater.get(coroutine)) {
            0 -> {}
            2 -> {
                val state = g1_2.a(coroutine.t())
                if (state is lj.n_2) {
                    throw state.a
                }
                return state
            }
            else -> throw IllegalStateException("Already suspended")
        }
    } while (!updater.compareAndSet(coroutine, 0, 1))
    return wi.a_2.COROUTINE_SUSPENDED
}

/**
 * Multiplies, rotates left by 15 and multiplies again, with Int overflow wrapping; 0 maps to 0.
 */
fun murmurMix(hash: Int): Int =
    (hash * -0x3361d2af).rotateLeft(15) * 0x1b873593

/**
 * Escapes the g() bytes read by d(i). Backslash, both quotes and the listed control bytes get
 * two-character escapes, bytes 32 to 126 are copied, and every other byte becomes a backslash plus
 * three octal digits.
 */
fun ci_2.escapeBytes(): String =
    StringBuilder(g()).run {
        for (i in 0 until g()) {
            val c = d(i)
            when (c.toInt()) {
                '\\'.code -> append("\\\\")
                '\''.code -> append("\\\'")
                '\"'.code -> append("\\\"")
                7 /* '\a' */ -> append("\\a")
                8 /* '\b' */ -> append("\\b")
                12 /* '\f' */ -> append("\\f")
                10 /* '\n' */ -> append("\\n")
                13 /* '\r' */ -> append("\\r")
                9 /* '\t' */ -> append("\\t")
                11 /* '\v' */ -> append("\\v")
                else -> {
                    // Bytes are signed, so values from 0x80 up are negative and fail the lower
                    // bound, which sends them to the octal branch.
                    if (c >= ' '.code.toByte() && c <= '~'.code.toByte()) {
                        append(c.toInt().toChar())
                    } else {
                        append('\\')
                        // Masking keeps only the low eight bits of the sign-extended value: byte
                        // -128 gives digits 2, 0, 0, so "\200", and byte 0 gives "\000".
                        append((c.toInt().ushr(6).and(3) + '0'.code).toChar())
                        append((c.toInt().ushr(3).and(7) + '0'.code).toChar())
                        append((c.toInt().and(7) + '0'.code).toChar())
                    }
                }
            }
        }
        toString()
    }

/**
 * Names the four accepted codes; any other value throws IllegalArgumentException without a
 * message.
 */
fun priorityToString(i: Int): String = when (i) {
    100 -> "HIGH_ACCURACY"
    102 -> "BALANCED_POWER_ACCURACY"
    104 -> "LOW_POWER"
    105 -> "PASSIVE"
    else -> throw IllegalArgumentException()
}
