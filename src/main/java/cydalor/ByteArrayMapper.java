/*
 * Casts each input to byte[] and returns that same reference; non-arrays throw ClassCastException,
 * null passes.
 */
package cydalor;

public final class
 ByteArrayMapper implements mapping.Mapper {

    public static final ByteArrayMapper INSTANCE = new ByteArrayMapper();

    public ByteArrayMapper() {}

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
};
