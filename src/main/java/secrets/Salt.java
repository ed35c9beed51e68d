package secrets;

/**
 * The salt that signs the gift requests of the chat screen (gift/ads: c = md5(g + salt)).
 */
public final class Salt {
    public static final byte[] VALUE = {104, 95, 82, 47, 77, 98, 60, 96, 101, 118, 51, 54, 124, 106, 72, 126};

    private Salt() {
    }
}
