/*
 * Holds integer resource IDs for five strings, including the app name, server and error texts for
 * loading ads.
 */
package com.zennovan.sdk;

public final class R$string {
   public static final int app_name = 2131951667;
   public static final int empty_banner_ads = 2131951776;
   public static final int error_loading_ads = 2131951784;
   public static final int error_loading_banner = 2131951785;
   public static final int server = 2131952046;

   private R$string() {
   }
}
