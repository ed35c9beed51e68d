/*
 * Shared ValueEncoder for RecordTypeG8 whose static block chains two FieldTag builds, tags 1 and
 * 2.
 */
package cydalor;

import com.google.android.gms.internal.ads.fw;

import java.io.IOException;

public final class ConfigEncoderP4 implements encoding.ValueEncoder {
  public static final ConfigEncoderP4 INSTANCE;

  static {
    INSTANCE = new ConfigEncoderP4();
    tagging.TagBuilder builder = new tagging.TagBuilder();
    builder.tag = 1;
    // The tag-1 build passes through p8_2.d and fw.e to yield the builder for tag 2.
    tagging.TagBuilder builder1 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder.build()));
    builder1.tag = 2;
    // The tag-2 build ends in p8_2.f.
    com.google.android.gms.internal.measurement.p8_2.f(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder1.build()));
  }

  @Override
  public final void encode(java.lang.Object object, java.lang.Object object1) throws IOException {
    // A wrong argument type fails here with ClassCastException.
    RecordTypeG8 recordTypeG8 = (RecordTypeG8) object;
    encoding.EncoderContext context = (encoding.EncoderContext) object1;
    throw null;
  }
}
