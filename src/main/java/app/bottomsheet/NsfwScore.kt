package app.bottomsheet

/**
 * How likely an image is indecent, from 0 (clean) to 1; compared with the "nude_detect_level"
 * setting (in percent) before an image is sent.
 */
class NsfwScore(@JvmField val score: Float)
