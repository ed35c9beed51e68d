package balloon.popup

/**
 * Holds a [BalloonFactory] instance in a volatile static field.
 */
internal class BalloonFactory {
    companion object {
        @Volatile
        var instance: BalloonFactory? = null
    }
}
