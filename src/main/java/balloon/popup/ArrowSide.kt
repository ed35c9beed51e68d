package balloon.popup

/**
 * Defines the types of arrow sides in the balloon.
 */
enum class ArrowSide {

    /**
     * The arrow is positioned at the bottom of the balloon.
     */
    BOTTOM,

    /**
     * The arrow is positioned at the top of the balloon.
     */
    TOP,

    /**
     * The arrow is positioned at the start of the balloon.
     */
    START,

    /**
     * The arrow is positioned at the end of the balloon.
     */
    END;

    /**
     * The empty companion object lets extension members be declared on ArrowSide itself.
     */
    companion object
}
