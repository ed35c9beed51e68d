package balloon.popup

/**
 * The supported balloon sides.
 */
enum class BalloonSide {
    START,
    END,
    TOP,
    BOTTOM;

    /**
     * The empty companion allows extension members on BalloonSide itself.
     */
    companion object
}
