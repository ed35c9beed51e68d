/*
 * Adds nothing to LinearSnapHelper, so scrolling settles with the item nearest the center
 * centered.
 */
package app.main.dialog

import androidx.recyclerview.widget.LinearSnapHelper

class CarouselSnapHelper : LinearSnapHelper()
