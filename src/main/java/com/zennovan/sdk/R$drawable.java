/*
 * Holds the integer resource ID of the banner drawable; never instantiated.
 */
package com.zennovan.sdk;

public final class R$drawable {
   public static final int banner = 2131230884;

   private R$drawable() {
   }
}
