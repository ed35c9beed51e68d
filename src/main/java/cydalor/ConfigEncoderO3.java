/*
 * Shared ValueEncoder for RecordTypeF7 whose static block makes one FieldTag build, tag 1, with no
 * fw.e chaining.
 */
package cydalor;

import java.io.IOException;

public final class ConfigEncoderO3 implements encoding.ValueEncoder {
  public static final ConfigEncoderO3 INSTANCE;

  static {
    INSTANCE = new ConfigEncoderO3();
    tagging.TagBuilder builder = new tagging.TagBuilder();
    builder.tag = 1;
    // The single build goes straight through p8_2.d to p8_2.f.
    com.google.android.gms.internal.measurement.p8_2.f(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder.build()));
  }

  @Override
  public final void encode(java.lang.Object object, java.lang.Object object1) throws IOException {
    // A wrong argument type fails here with ClassCastException.
    RecordTypeF7 recordTypeF7 = (RecordTypeF7) object;
    encoding.EncoderContext context = (encoding.EncoderContext) object1;
    throw null;
  }
}
