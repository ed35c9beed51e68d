/*
 * Provides one shared MessageEncoder for ThreeFieldEvent values. Its class initializer builds a
 * FieldSpec for field numbers 1, 2 and 3, each with EncodingMode.DEFAULT.
 */
package app.data;

import com.google.android.gms.internal.ads.fw;

import encoding.EncoderContext;
import encoding.MessageEncoder;

import java.io.IOException;

public final class ThreeFieldEventEncoder implements MessageEncoder {
    /**
     * The class has no instance state, so this one instance can be shared.
     */
    public static final ThreeFieldEventEncoder INSTANCE = new ThreeFieldEventEncoder();

    static {
        // Runs once when the class is initialized, after INSTANCE is set.
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(1, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(2, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(3, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // The casts throw ClassCastException when given other types.
        ThreeFieldEvent record = (ThreeFieldEvent) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }
}
