package app.main.dialog

import androidx.recyclerview.widget.z_2

/**
 * Adds no behaviour of its own. PackageListCallback attaches it to the package carousel.
 */
class CarouselSnapHelper : z_2()
