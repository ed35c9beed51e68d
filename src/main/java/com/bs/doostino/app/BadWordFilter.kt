package com.bs.doostino.app

import com.std.ichat.app.R

/** Names and texts may not hold a word of the bad_words list (spaces and case ignored). */
object BadWordFilter {
    @JvmStatic
    fun check(text: String?): Boolean {
        if (text.isNullOrEmpty()) return false
        val plain = normalize(text)
        return myApplication.appContext.resources.getStringArray(R.array.bad_words)
            .any { it.isNotEmpty() && plain.contains(normalize(it)) }
    }

    private fun normalize(s: String) = s.lowercase().replace(Regex("[\\s\u200c]"), "")
}
