/*
 * Shared ValueEncoder for KeyEntryN whose static block chains four FieldTag builds with tags 1 to
 * 4 and passes the last to p8_2.f.
 */
package cydalor;

import com.google.android.gms.internal.ads.fw;

import java.io.IOException;

public final class ConfigEncoderO0 implements encoding.ValueEncoder {
  public static final ConfigEncoderO0 INSTANCE;

  static {
    INSTANCE = new ConfigEncoderO0();
    tagging.TagBuilder builder = new tagging.TagBuilder();
    builder.tag = 1;
    // Each build goes with FieldTag.class through p8_2.d and fw.e, and the builder returned gets
    // the next tag.
    tagging.TagBuilder builder1 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder.build()));
    builder1.tag = 2;
    tagging.TagBuilder builder2 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder1.build()));
    builder2.tag = 3;
    tagging.TagBuilder builder3 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder2.build()));
    builder3.tag = 4;
    // The tag-4 build is passed to p8_2.f, which ends the chain.
    com.google.android.gms.internal.measurement.p8_2.f(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder3.build()));
  }

  @Override
  public final void encode(java.lang.Object object, java.lang.Object object1) throws IOException {
    // A wrong argument type fails here with ClassCastException.
    KeyEntryN keyEntryN = (KeyEntryN) object;
    encoding.EncoderContext context = (encoding.EncoderContext) object1;
    throw null;
  }
}
