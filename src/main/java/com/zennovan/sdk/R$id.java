/*
 * Holds the integer resource ID of the view named image; never instantiated.
 */
package com.zennovan.sdk;

public final class R$id {
   public static final int image = 2131362217;

   private R$id() {
   }
}
