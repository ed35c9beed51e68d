/*
 * Row action that takes an index and does nothing with it.
 */
package admin.reports

val NoOpIntAction: (Int) -> Unit = {}
