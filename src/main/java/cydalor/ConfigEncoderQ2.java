/*
 * Shared ValueEncoder for RecordTypeJ6 whose static block runs two separate FieldTag sequences.
 * The first chains nine builds, tags 1 to 9, each passed with FieldTag.class through p8_2.d and
 * fw.e to get the next builder. The second starts from a fresh builder carrying tag 10 and goes
 * straight to p8_2.f.
 */
package cydalor;

import com.google.android.gms.internal.ads.fw;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class ConfigEncoderQ2 implements encoding.ValueEncoder {
  public static final ConfigEncoderQ2 INSTANCE;

  static {
    INSTANCE = new ConfigEncoderQ2();
    tagging.TagBuilder builder = new tagging.TagBuilder();
    builder.tag = 1;
    // Each step builds the previous builder, passes it through p8_2.d and fw.e, and sets the next
    // tag, so the tags run 1, 2, and so on up to 9.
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
    tagging.TagBuilder builder8 = fw.e(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder7.build()));
    builder8.tag = 9;
    // The tag-9 result is kept as a HashMap instead of going to fw.e, so the first chain stops at
    // 9.
    HashMap map = com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder8.build());
    Collections.unmodifiableMap(new HashMap<>(map));
    // Tag 10 sits on a new TagBuilder, not on one returned by fw.e, so it does not continue the
    // first chain.
    tagging.TagBuilder builder9 = new tagging.TagBuilder();
    builder9.tag = 10;
    // Only the tag-10 build reaches p8_2.f in this block.
    com.google.android.gms.internal.measurement.p8_2.f(com.google.android.gms.internal.measurement.p8_2.d(FieldTag.class, builder9.build()));
  }

  @Override
  public final void encode(java.lang.Object object, java.lang.Object object1) throws IOException {
    // A value of the wrong type fails here with ClassCastException.
    RecordTypeJ6 recordTypeJ6 = (RecordTypeJ6) object;
    encoding.EncoderContext context = (encoding.EncoderContext) object1;
    throw null;
  }
}
