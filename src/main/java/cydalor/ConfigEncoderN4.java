/*
 * Shared ValueEncoder for RecordTypeE8 whose static block chains three FieldTag builds, tags 3 to
 * 5, ending in p8_2.f.
 */
package cydalor;

import com.google.android.gms.internal.ads.fw;

import java.io.IOException;

public final class ConfigEncoderN4 implements encoding.ValueEncoder {
  public static final ConfigEncoderN4 INSTANCE;

  static {
    INSTANCE = new ConfigEncoderN4();
    tagging.TagBuilder builder = new tagging.TagBuilder();
    // Numbering starts at 3 here rather than 1, so tags 1 and 2 are not set in this block.
    builder.tag = 3;
    tagging.TagBuilder builder1 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder.build()));
    builder1.tag = 4;
    tagging.TagBuilder builder2 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder1.build()));
    builder2.tag = 5;
    // The tag-5 build ends the chain in p8_2.f.
    com.google.android.gms.internal.measurement.p8_2.f(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder2.build()));
  }

  @Override
  public final void encode(java.lang.Object object, java.lang.Object object1) throws IOException {
    // A wrong argument type fails here with ClassCastException.
    RecordTypeE8 recordTypeE8 = (RecordTypeE8) object;
    encoding.EncoderContext context = (encoding.EncoderContext) object1;
    throw null;
  }
}
