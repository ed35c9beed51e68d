package balloon.popup

/**
 * An enum class that defines the available animation styles for the balloon.
 */
enum class BalloonAnimation {

    /**
     * No animation.
     */
    NONE,

    /**
     * The View expands with an elastic effect.
     */
    ELASTIC,

    /**
     * Fade in/out of the View.
     */
    FADE,

    /**
     * Circular reveal of the View.
     */
    CIRCULAR,

    /**
     * The View animates with an overshoot effect.
     */
    OVERSHOOT
}
