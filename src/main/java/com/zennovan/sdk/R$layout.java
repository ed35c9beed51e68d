/*
 * Holds the integer resource ID of the banner_view layout; never instantiated.
 */
package com.zennovan.sdk;

public final class R$layout {
   public static final int banner_view = 2131558476;

   private R$layout() {
   }
}
