/*
 * Keeps app-wide ad settings in static fields: production and test unit IDs for banner and
 * interstitial ads, shared ad instances, and a test flag.
 */
package master.viewhelper;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Silver_Sketch_Gads {
    //            Production
    public static String AD_UNIT_ID_banner = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String AD_UNIT_ID_full = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    //            Test
    public static String  AD_UNIT_ID_banner_TEST="ca-app-pub-3940256099942544/6300978111";
    public static String  AD_UNIT_ID_full_TEST="ca-app-pub-3940256099942544/1033173712";

    /**
     * Static, so every caller shares one interstitial and one banner instance.
     */
    public static InterstitialAd interstitialAd;
    public static AdView adView;

    public static boolean isTestAdsApp = false;
    
}
