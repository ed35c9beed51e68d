/*
 * Shared ValueEncoder for RecordTypeF8 whose static block chains eight FieldTag builds with tags 1
 * to 8, the longest unbroken chain among these encoders, and passes the last to p8_2.f.
 */
package cydalor;

import com.google.android.gms.internal.ads.fw;

import java.io.IOException;

public final class ConfigEncoderO4 implements encoding.ValueEncoder {
  public static final ConfigEncoderO4 INSTANCE;

  static {
    INSTANCE = new ConfigEncoderO4();
    tagging.TagBuilder builder = new tagging.TagBuilder();
    builder.tag = 1;
    // Each step passes the previous builder's build() with FieldTag.class through p8_2.d and then
    // fw.e, and sets the next tag on the builder that is returned, so the tags run 1, 2, and so on
    // up to 8.
    tagging.TagBuilder builder1 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder.build()));
    builder1.tag = 2;
    tagging.TagBuilder builder2 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder1.build()));
    builder2.tag = 3;
    tagging.TagBuilder builder3 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder2.build()));
    builder3.tag = 4;
    tagging.TagBuilder builder4 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder3.build()));
    builder4.tag = 5;
    tagging.TagBuilder builder5 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder4.build()));
    builder5.tag = 6;
    tagging.TagBuilder builder6 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder5.build()));
    builder6.tag = 7;
    tagging.TagBuilder builder7 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder6.build()));
    builder7.tag = 8;
    // The eighth build, tag 8, goes to p8_2.f instead of fw.e and ends the chain.
    com.google.android.gms.internal.measurement.p8_2.f(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder7.build()));
  }

  @Override
  public final void encode(java.lang.Object object, java.lang.Object object1) throws IOException {
    // A value of the wrong type fails here with ClassCastException.
    RecordTypeF8 recordTypeF8 = (RecordTypeF8) object;
    encoding.EncoderContext context = (encoding.EncoderContext) object1;
    throw null;
  }
}
