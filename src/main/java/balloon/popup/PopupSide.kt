package balloon.popup

/**
 * Defines the types of popup sides that can be used to position the balloon.
 */
enum class PopupSide {

    /**
     * The popup is positioned at the start of the anchor view.
     */
    START,

    /**
     * The popup is positioned at the end of the anchor view.
     */
    END,

    /**
     * The popup is positioned above the anchor view.
     */
    TOP,

    /**
     * The popup is positioned below the anchor view.
     */
    BOTTOM;

    /**
     * The empty companion object lets extension members be declared on PopupSide itself.
     */
    companion object
}
