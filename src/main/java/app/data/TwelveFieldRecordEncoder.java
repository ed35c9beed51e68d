/*
 * Provides one shared MessageEncoder for TwelveFieldRecord values. Its class initializer builds a
 * FieldSpec for each field number from 1 through 12, each tied to MessageType and marked
 * EncodingMode.DEFAULT. The encoder is reached through INSTANCE, and nothing about it changes
 * after class loading.
 */
package app.data;

import com.google.android.gms.internal.ads.fw;

import encoding.EncoderContext;
import encoding.MessageEncoder;

import java.io.IOException;

public final class TwelveFieldRecordEncoder implements MessageEncoder {
    /**
     * The class has no instance state, so this one instance can serve every caller.
     */
    public static final TwelveFieldRecordEncoder INSTANCE = new TwelveFieldRecordEncoder();

    static {
        // Runs once when the class is initialized, after INSTANCE is assigned, because static
        // initializers run in textual order. Each line differs only in its field number, which
        // rises by one from 1.
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(1, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(2, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(3, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(4, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(5, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(6, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(7, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(8, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(9, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(10, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(11, EncodingMode.DEFAULT)));
        // Field 12 is the last; a thirteenth field would follow the same form with number 13.
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(12, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // The casts throw ClassCastException when given a value that is not a TwelveFieldRecord or
        // an output that is not an EncoderContext.
        TwelveFieldRecord record = (TwelveFieldRecord) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }
}
