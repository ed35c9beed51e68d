package balloon.popup

/**
 * Defines an anchor side of the balloon layout.
 */
enum class AnchorSide {

    /**
     * The start of the anchor layout.
     */
    START,

    /**
     * The end of the anchor layout.
     */
    END,

    /**
     * The top of the anchor layout.
     */
    TOP,

    /**
     * The bottom of the anchor layout.
     */
    BOTTOM;
}
