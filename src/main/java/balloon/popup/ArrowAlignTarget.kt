package balloon.popup

/**
 * Defines the alignment target for the arrow position inside the balloon.
 */
enum class ArrowAlignTarget {

    /**
     * Aligns the arrow position relative to the balloon's boundaries.
     */
    ALIGN_BALLOON,

    /**
     * Aligns the arrow position relative to the anchor view's boundaries.
     */
    ALIGN_ANCHOR
}
