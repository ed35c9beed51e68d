/*
 * Four logging detail levels, ordered from NONE through BASIC and HEADERS to BODY.
 */
package logging

enum class LogLevel { NONE, BASIC, HEADERS, BODY }
