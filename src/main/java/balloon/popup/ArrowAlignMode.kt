package balloon.popup

/**
 * Defines the align mode to inform the [ArrowAlignMode.ALIGN_ANCHOR] and [ArrowAlignMode.ALIGN_FIXED].
 */
enum class ArrowAlignMode {

    /**
     * Declaration order fixes the ordinals: ALIGN_ANCHOR is 0 and ALIGN_FIXED is 1.
     */
    ALIGN_ANCHOR,

    ALIGN_FIXED
}
