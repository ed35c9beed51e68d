/*
 * Shared ValueEncoder for RecordTypeI6 whose static block chains three FieldTag builds, tags 1 to
 * 3, ending in p8_2.f.
 */
package cydalor;

import com.google.android.gms.internal.ads.fw;

import java.io.IOException;

public final class ConfigEncoderP2 implements encoding.ValueEncoder {
  public static final ConfigEncoderP2 INSTANCE;

  static {
    INSTANCE = new ConfigEncoderP2();
    tagging.TagBuilder builder = new tagging.TagBuilder();
    builder.tag = 1;
    // Each build goes with FieldTag.class through p8_2.d and fw.e, and the returned builder gets
    // the next tag.
    tagging.TagBuilder builder1 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder.build()));
    builder1.tag = 2;
    tagging.TagBuilder builder2 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder1.build()));
    builder2.tag = 3;
    // The tag-3 build ends the chain in p8_2.f.
    com.google.android.gms.internal.measurement.p8_2.f(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder2.build()));
  }

  @Override
  public final void encode(java.lang.Object object, java.lang.Object object1) throws IOException {
    // A wrong argument type fails here with ClassCastException.
    RecordTypeI6 recordTypeI6 = (RecordTypeI6) object;
    encoding.EncoderContext context = (encoding.EncoderContext) object1;
    throw null;
  }
}
