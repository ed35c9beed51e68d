/*
 * Declares two accessors, each returning an rd.a_2<Void> or null.
 */
package app.misc

import rd.a_2

interface TaskProvider {
    fun getFirstTask(): a_2<Void>?
    
    fun getSecondTask(): a_2<Void>?
}
