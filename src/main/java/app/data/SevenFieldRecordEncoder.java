/*
 * Provides one shared MessageEncoder for SevenFieldRecord values. Its class initializer builds a
 * FieldSpec for each field number from 1 through 7, each tied to MessageType and marked
 * EncodingMode.DEFAULT.
 */
package app.data;

import com.google.android.gms.internal.ads.fw;

import encoding.EncoderContext;
import encoding.MessageEncoder;

import java.io.IOException;

public final class SevenFieldRecordEncoder implements MessageEncoder {
    /**
     * The class has no instance state, so this one instance can be shared everywhere.
     */
    public static final SevenFieldRecordEncoder INSTANCE = new SevenFieldRecordEncoder();

    static {
        // Runs once at class initialization, after INSTANCE is set. Field numbers rise by one with
        // no gaps, so adding a field means appending spec 8 in the same form.
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(1, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(2, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(3, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(4, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(5, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(6, EncodingMode.DEFAULT)));
        com.google.android.gms.internal.measurement.p8_2.f(fw.f(MessageType.class, new FieldSpec(7, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // The casts throw ClassCastException when given another record type or a
        // non-EncoderContext output.
        SevenFieldRecord record = (SevenFieldRecord) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }
}
