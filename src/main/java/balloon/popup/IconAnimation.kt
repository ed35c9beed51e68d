package balloon.popup

/**
 * An enum class that defines the available animation styles for the icon.
 */
enum class IconAnimation {

    /**
     * No animation effect.
     */
    NONE,

    /**
     * Animate icon with a heartbeat effect.
     */
    HEARTBEAT,

    /**
     * Animate icon with a shake effect.
     */
    SHAKE,

    /**
     * Animate icon with a breathing effect.
     */
    BREATH,

    /**
     * Animate icon with a rotation effect.
     */
    ROTATE
}
