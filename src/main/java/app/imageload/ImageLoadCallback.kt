package app.imageload

/** Told when an image has been loaded into its view. */
fun interface ImageLoadCallback {
    fun onLoaded()
}
