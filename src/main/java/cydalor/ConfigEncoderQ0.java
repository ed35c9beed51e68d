/*
 * Shared ValueEncoder for KeyEntryP whose static block chains five FieldTag builds with tags 1 to
 * 5 and hands the last one to p8_2.f.
 */
package cydalor;

import com.google.android.gms.internal.ads.fw;

import java.io.IOException;

public final class ConfigEncoderQ0 implements encoding.ValueEncoder {
  public static final ConfigEncoderQ0 INSTANCE;

  static {
    INSTANCE = new ConfigEncoderQ0();
    tagging.TagBuilder builder = new tagging.TagBuilder();
    builder.tag = 1;
    // Each build goes with FieldTag.class through p8_2.d and then fw.e, and the builder returned
    // receives the next tag.
    tagging.TagBuilder builder1 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder.build()));
    builder1.tag = 2;
    tagging.TagBuilder builder2 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder1.build()));
    builder2.tag = 3;
    tagging.TagBuilder builder3 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder2.build()));
    builder3.tag = 4;
    tagging.TagBuilder builder4 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder3.build()));
    builder4.tag = 5;
    // The fifth build, tag 5, goes to p8_2.f rather than fw.e, ending the chain.
    com.google.android.gms.internal.measurement.p8_2.f(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder4.build()));
  }

  @Override
  public final void encode(java.lang.Object object, java.lang.Object object1) throws IOException {
    // A value of the wrong type fails here with ClassCastException.
    KeyEntryP keyEntryP = (KeyEntryP) object;
    encoding.EncoderContext context = (encoding.EncoderContext) object1;
    throw null;
  }
}
