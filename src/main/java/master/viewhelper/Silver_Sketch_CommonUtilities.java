/*
 * Holds the app's shared static state and helpers for startup registration, ad display and store
 * links. registerToServer posts the account, application and device codes with Volley. The
 * response fills the static app and slider lists, saves flags and ad placement IDs to the
 * MyPREFERENCES SharedPreferences, and then either shows the blocking popup through
 * openCloseAddNote or calls LoadDefault, which reloads those values and starts the main activity.
 * The ad methods read the AdsStatus and placement ID fields set by that flow, so they use the
 * server's values only after it has run. Each ad method and LoadDefault casts its Context to
 * Activity and looks up container views in that Activity's layout.
 */
package master.viewhelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.quadavan.sketch.photoframe.paintart.R;
import com.quadavan.sketch.photoframe.paintart.Quadavan_sketch_MainActivity;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all callers share one copy of the lists, flags and ad objects.
 */
public final class Silver_Sketch_CommonUtilities
{

    public Silver_Sketch_CommonUtilities() {
    }

    /**
     * Filled by registerToServer from the response's "applist" array. Entries are appended and
     * nothing here clears the list, so a second successful response adds its entries after the
     * first.
     */
    public static List<Silver_Sketch_AppList> arrAppList = new ArrayList<>();
    /**
     * Filled by registerToServer from "specialapplist", using the same entry format as arrAppList.
     */
    public static List<Silver_Sketch_AppList> arrSpecialAppList = new ArrayList<>();
    public static List<Silver_Sketch_AppList> arrShareAppList = new ArrayList<>();
    /**
     * Filled by registerToServer from "mainsliderlist" through convertMainSliderList.
     */
    public static List<Silver_Sketch_MainSliderList> mainsliderlist = new ArrayList<>();

    /**
     * Name of the SharedPreferences file that registerToServer writes and LoadDefault reads.
     */
    public final static String MyPREFERENCES = "MyPREFERENCES";

    //ACCESS FORM EDIT CREATE APP PACKAGE KEY//
    public final static String ACCOUNTID = "8";//APPLICATION ACCOUNT CODE
    /**
     * Sent as applicationCode, with ACCOUNTID as accountCode, in the registration request's form
     * parameters.
     */
    public final static String ApplicationID = "546";///APPLICATION(APP) ID
    /**
     * Preference keys under MyPREFERENCES. The sharing text is stored only when the server sends a
     * non-empty string.
     */
    public static final String PREF_SHARING_TEXT = "sharingText";
    public static final String PREF_ADS_STATUS = "adsStatus";
    public static final String PREF_APP_STATUS = "appStatus";
    public static final String PREF_NEW_APP_LINK = "newAppLink";
    public static final String PREF_ACCOUNT_LINK = "accountLink";
    public static final String PREF_ACCOUNT_PRIVACY_URL = "accountPrivacyUrl";

    /**
     * When this saved flag is true, LoadDefault replaces the four placement ID fields with the
     * values stored under the keys below. When it is false, the fields keep their current values.
     */
    public static final String PREF_CHANGE_ADS_STATUS = "changeAdsStatus";
    public static final String PREF_CHANGE_ADS_ACCOUNTID = "accountIdAds";
    public static final String PREF_CHANGE_ADS_BANNER_STATUS = "bannerAds";
    public static final String PREF_CHANGE_ADS_FULL_STATUS = "fullAds";
    public static final String PREF_CHANGE_ADS_NATIVE_STATUS = "nativeAds";
    public static String SharingText = "";
    /**
     * Defaults to true, so ads can load before the server responds. Each ad method does nothing
     * while it is false.
     */
    public static boolean AdsStatus = true;
    public static boolean AppStatus = true;
    public static String NewAppLink = "";
    public static String AccountLink = "";

    public static String AccountPrivacyUrl = "";
    public static String AccountIdAds = "";
    /**
     * Starting placement IDs. registerToServer replaces them with the adsBanner, adsFull and
     * adsNative values when changeAdsStatus is true, and LoadDefault replaces them with the saved
     * ones.
     */
    public static String BannerAds = "YOUR_BANNER_PLACEMENT_ID";
    public static String FullAds = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String NativeAds = "YOUR_NATIVE_PLACEMENT_ID";

    public static String app_name = "Sketch Photo Frame";
    /**
     * Holds a full store URL rather than a bare package name.
     */
    public static String package_name = "https://play.google.com/store/apps/details?id=com.quadavan.sketch.photoframe.paintart";

    /**
     * The banner currently shown. GetBannerAds destroys it before it creates a replacement.
     */
    public static AdView adViewBanner;

    private static LinearLayout adChoicesContainer;
    public static LinearLayout adView;
    private static AdOptionsView adOptionsView;
    public static RelativeLayout adViewBannerContainer;
    /**
     * Set by GetNativeAds from the calling Activity. inflateAd passes it to
     * registerViewForInteraction, so inflateAd depends on GetNativeAds having run first.
     */
    private static NativeAdLayout nativeAdLayout;
    public  static MediaView nativeAdMedia;

    /**
     * The most recent native ad request. onAdLoaded compares each loaded ad against it, so a
     * response for an older request is dropped.
     */
    public static NativeAd nativeAd;



    /**
     * While true, setINIT registers a test device hash with AdSettings at the start of every ad
     * request.
     */
    public static boolean isTestAdsApp = true;
    //facebook
    public static InterstitialAd interstitialAd;

    public static void setINIT() {
        if (isTestAdsApp) {
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        }
    }

    //banner
    public static void GetBannerAds( Context context){
        // If the context is not an Activity or the layout has no R.id.adView, the cast or addView
        // throws. The exception is printed and swallowed, and no banner appears.
        if (AdsStatus) {
            try {
                setINIT();
                // Releases the previous banner before a new one is made, so repeated calls do not
                // leave earlier banners loading.
                if (adViewBanner != null) {
                    adViewBanner.destroy();
                    adViewBanner = null;
                }
                adViewBannerContainer = ((Activity) context).findViewById(R.id.adView);

                // When offline, the container is looked up but nothing is added, and adViewBanner
                // stays null after the destroy above.
                if (isOnline(context)) {
                    // The is_tablet boolean resource selects the taller 90 height size on tablets
                    // and the 50 height size otherwise.
                    boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
                    adViewBanner = new AdView(context, BannerAds, isTablet ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
                    adViewBannerContainer.addView(adViewBanner);
                    adViewBanner.loadAd();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Dismissed in the interstitial callbacks inside try blocks, so a null dialog causes no
     * failure there.
     */
    static AlertDialog loading;
    /**
     * Loads an interstitial and shows it as soon as it loads, rather than holding it for later.
     * When AdsStatus is false or the device is offline, nothing happens.
     */
    public static void GetInterstitialAds( final Context context ) {

        if (AdsStatus){
            try {
                setINIT();
                if (isOnline(context)) {
                    // Destroys any earlier interstitial, so only one request is live at a time.
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                        interstitialAd = null;
                    }
                    interstitialAd = new InterstitialAd(context, FullAds);

                    interstitialAd.setAdListener(new InterstitialAdListener() {

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {}

                        @Override
                        public void onInterstitialDismissed(Ad ad) {}

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            try{loading.dismiss();}catch(Exception ex){};
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Shows the ad only if it is still the current interstitialAd. A load
                            // that finishes after a newer call replaced the field is ignored.
                            if (ad == interstitialAd) {
                                interstitialAd.show();
                                try{loading.dismiss();}catch(Exception ex){};
                            }
                        }

                        @Override public void onAdClicked(Ad ad) {}
                        @Override public void onLoggingImpression(Ad ad) {}
                    });
                    Log.d("Faceebook", "run full");
                    // Requests video media caching together with the load.
                    interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




    /**
     * Each call creates a new NativeAd and replaces the static field. Callbacks from earlier
     * requests then fail the identity check in onAdLoaded. The Activity must contain
     * native_ad_container, and may contain ad_choices_container.
     */
    public static void GetNativeAds(final Context context) {
        if (AdsStatus){
            try {
                setINIT();
                nativeAd = new NativeAd(context, NativeAds);
                // If either view is missing, findViewById returns null. A null nativeAdLayout
                // makes onAdLoaded return without showing anything, and a null choices container
                // only skips the AdOptionsView.
                nativeAdLayout = ((Activity) context).findViewById(R.id.native_ad_container);
                adChoicesContainer = ((Activity) context).findViewById(R.id.ad_choices_container);

                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {}

                    @Override
                    public void onError(Ad ad, AdError error) {
                        // Ad error callback
                        Log.e("ERROR Native ads", error.getErrorCode() + ":" + error.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        if (nativeAd == null || nativeAd != ad) {
                            // Race condition, load() called again before last ad was displayed
                            return;
                        }
                        if (nativeAdLayout == null) {
                            return;
                        }

                        // Clears any earlier interaction registration before inflateAd registers
                        // the views again.
                        nativeAd.unregisterView();


                        // Add the AdOptions view into the ad choices container
                        if (adChoicesContainer != null) {
                            // The container is emptied first, so it holds exactly one
                            // AdOptionsView after each load.
                            adOptionsView =
                                    new AdOptionsView(context, nativeAd, nativeAdLayout);
                            adChoicesContainer.removeAllViews();
                            adChoicesContainer.addView(adOptionsView, 0);
                        }

                        // Inflate Native Ad into Container
                        inflateAd(nativeAd, nativeAdLayout);

                        // The listener returns false for every event, so touches still reach the
                        // views' normal click handling.
                        nativeAd.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    switch (v.getId()) {
                                        default:
                                            return false;
                                    }
                                }
                                return false;
                            }
                        });


                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }
                };
                // The listener is attached before loadAd, so the load callbacks go to it.
                nativeAd.setAdListener(nativeAdListener);
                // Request an ad
                nativeAd.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Finds the ad's child views inside view, fills their text from nativeAd and registers the
     * icon, media and call-to-action views as clickable. The title and body are tagged but not
     * clickable. Registration uses the static nativeAdLayout, not view. A missing child ID causes
     * a NullPointerException at its first use.
     */
    public static void inflateAd(NativeAd nativeAd, View view) {

        MediaView nativeAdIcon = view.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = view.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = view.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = view.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);

        // Stored in a static field so that the media view can be reached outside this method.
        nativeAdMedia = view.findViewById(R.id.native_ad_media);
        // Every callback is empty, so media playback events cause no action.
        nativeAdMedia.setListener( new MediaViewListener(){

            @Override
            public void onPlay(MediaView mediaView) {

            }

            @Override
            public void onVolumeChange(MediaView mediaView, float v) {

            }

            @Override
            public void onPause(MediaView mediaView) {

            }

            @Override
            public void onComplete(MediaView mediaView) {

            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {

            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {

            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {

            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {

            }
        });
        // Set the Text.
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());


        // INVISIBLE, not GONE, keeps the button's space in the layout when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());

        nativeAdBody.setText(nativeAd.getAdBodyText());

        // The label comes from a string resource, not from the ad data.
        sponsoredLabel.setText(R.string.sponsored);


        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        // Links the ad to the layout, media and icon views. Only the views in clickableViews
        // respond to clicks.
        nativeAd.registerViewForInteraction(
                nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);
        // Optional: tag the Views
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        // Tags each view with its ad component role so the SDK can tell which asset each view
        // shows.
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

    }





    /**
     * A null active network gives false. A network that is still connecting counts as online.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting());
    }


    static String email = "";
    static String track_country = "";
    /**
     * Written by getMacAddress and sent as deviceId in the registration request. Starts as an
     * empty string.
     */
    static String DeviceId = "";
    static String Model = "";
    /**
     * Looks for the interface named wlan0, in any case, and formats its hardware address as
     * colon-separated hex. For example, bytes 0x1C, 0x05 and 0xFF give "1c:5:ff". A null address
     * returns a fixed string and leaves DeviceId as it was. If no wlan0 exists or listing fails,
     * the earlier DeviceId is returned, which is an empty string on the first call.
     */
    public static String getMacAddress(Context context) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {

                    byte macBytes[] = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "123";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Masking with 0xFF stops sign extension: byte -1 gives "ff", not
                        // "ffffffff". Bytes under 0x10 come out as one digit, e.g. 0x0A gives "a",
                        // and a colon follows each byte; the last one is removed below.
                        res1.append(Integer.toHexString(b & 0xFF) + ":");
                    }

                    // Guards the trailing-colon removal. A zero-length address leaves the builder
                    // empty, and deleteCharAt(-1) would throw.
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    DeviceId = res1.toString();
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return DeviceId;
    }



    ///////////////SERVER SAVE//////////////
    // The system property admin.url points the app at another admin server, such as the
    // replacement in stubs/ on this machine.
    static final String URL = System.getProperty("admin.url", "https://www.app-admin.example/play/admin/");


    /**
     * Endpoints are built by appending file names, so URL must end with a slash.
     */
    public static final String URL_REGISTER_USER = URL+"json-register-user.php";
    public static final String URL_SHARE_APP = URL+"json-share-app-list.php";
    public static final String URL_SPECIAL_APP = URL+"json-special-app-list.php";


    //*******************************************//
    public static void registerToServer(final Context context, final String fcmToken) {

        // Computed before the request is queued, so getParams, which Volley calls when it builds
        // the body, sends the current value.
        DeviceId = getMacAddress(context);//  DeviceID

        Log.i("URL_REGISTER_USER", URL_REGISTER_USER);
        // Post params to be sent to the server
        StringRequest req = new StringRequest(Request.Method.POST, URL_REGISTER_USER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Long bodies are logged in slices so that each log line stays short. For
                        // example, a 5000-character response logs characters 0 to 2048, 2048 to
                        // 4096 and 4096 to 5000. An empty response skips the loop and fails in the
                        // JSONObject constructor.
                        final int chunkSize = 2048;
                        Log.d("URL_REGISTER_USER0", response);
                        for (int i = 0; i < response.length(); i += chunkSize) {
                            Log.d("URL_REGISTER_USER", response.substring(i, Math.min(response.length(), i + chunkSize)));
                        }

                        SharedPreferences pref = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        try {
                            boolean success;
                            JSONObject jObj = new JSONObject(response);
                            // The three arrays below are parsed whatever success says. Each key is
                            // required, and a missing one throws JSONException, which skips every
                            // later step.
                            success = jObj.getBoolean("success");

                            JSONArray applist = jObj.getJSONArray("applist");
                            for (int i = 0; i < applist.length(); i++) {
                                JSONObject c = applist.getJSONObject(i);
                                // Entries added before a malformed element stay in the list when
                                // the exception leaves the loop.
                                arrAppList.add(convertAppList(c));
                            }

                            JSONArray mainsliderlistArray = jObj.getJSONArray("mainsliderlist");
                            for (int i = 0; i < mainsliderlistArray.length(); i++) {
                                JSONObject c = mainsliderlistArray.getJSONObject(i);
                                mainsliderlist.add(convertMainSliderList(c));
                            }
                            JSONArray specialapplist = jObj.getJSONArray("specialapplist");
                            for (int i = 0; i < specialapplist.length(); i++) {
                                JSONObject c = specialapplist.getJSONObject(i);
                                arrSpecialAppList.add(convertAppList(c));
                            }

                            // When success is false, nothing is saved, and neither the popup nor
                            // LoadDefault runs, so the current screen stays as it is.
                            if (success) {
                                // All six keys are required here. A missing one goes to the catch
                                // below before anything is put in the editor.
                                String sharingText = jObj.getString("sharingText");
                                boolean changeAdsStatus = jObj.getBoolean("changeAdsStatus");
                                boolean adsStatus = jObj.getBoolean("adsStatus");
                                String privacyurl = jObj.getString("privacyurl");
                                boolean appStatus = jObj.getBoolean("status");
                                String newAppLink = jObj.getString("newApplink");

                                editor.putString(PREF_ACCOUNT_PRIVACY_URL,privacyurl);
                                editor.putBoolean(PREF_ADS_STATUS, adsStatus);
                                editor.putBoolean(PREF_APP_STATUS, appStatus);
                                editor.putString(PREF_NEW_APP_LINK, newAppLink);
                                editor.putBoolean(PREF_CHANGE_ADS_STATUS, changeAdsStatus);
                                // An empty string keeps both the previously saved text and the
                                // in-memory SharingText.
                                if (!sharingText.isEmpty()) {
                                    editor.putString(PREF_SHARING_TEXT, sharingText);

                                    SharingText = sharingText;

                                }

                                // The ad keys have their own try block. If adsNative is missing,
                                // BannerAds and FullAds are already changed in memory, but none of
                                // the four puts has run. LoadDefault then reads earlier saved IDs,
                                // or empty strings, because changeAdsStatus true was already put.
                                if (changeAdsStatus){
                                    try {
                                        BannerAds = jObj.getString("adsBanner");
                                        FullAds = jObj.getString("adsFull");
                                        NativeAds = jObj.getString("adsNative");
                                        AccountIdAds = jObj.getString("adsAccountId");
                                        editor.putString(PREF_CHANGE_ADS_BANNER_STATUS, BannerAds);
                                        editor.putString(PREF_CHANGE_ADS_FULL_STATUS, FullAds);
                                        editor.putString(PREF_CHANGE_ADS_NATIVE_STATUS, NativeAds);
                                        editor.putString(PREF_CHANGE_ADS_ACCOUNTID, AccountIdAds);

                                    }catch(Exception e){
                                        Log.i("ads key ", "NOT FOUND-"+e.getStackTrace());
                                    }
                                }
                                // Required, and outside the inner try, so a missing accountLink
                                // goes to the outer catch.
                                AccountLink = jObj.getString("accountLink");
                                editor.putString(PREF_ACCOUNT_LINK, AccountLink);


                                // AppStatus is only ever moved to false here. The true branch
                                // reloads everything from preferences instead, so they are
                                // committed first.
                                editor.commit();
                                // AdsStatus is applied in memory right away. The other flags reach
                                // memory through one of the two branches below.
                                AdsStatus = adsStatus;
                                if (!appStatus) {
                                    AppStatus = appStatus;
                                    NewAppLink = newAppLink;

                                    // The popup shows SharingText, which can be an older saved
                                    // value when the server sent an empty string. It also passes
                                    // NewAppLink as the package name for the store link.
                                    openCloseAddNote(context,SharingText,NewAppLink);

                                } else {
                                    LoadDefault(context);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Values put before the failing key, such as the privacy URL and ads
                            // status when accountLink is missing, are committed here. They become
                            // what LoadDefault reads.
                            Toast.makeText(context, "Database Problem!", Toast.LENGTH_LONG).show();
                            // As with a network failure, the values saved so far are used.
                            editor.commit();
                            LoadDefault(context);

                        } finally {
                            // Runs on every path. When success is false, nothing was put, so it
                            // writes nothing.
                            editor.commit();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure falls back to the saved values, so startup still
                // continues.
                Log.e("Error", "Register Error: " + error.getMessage());

                LoadDefault(context);
            }
        }) {
            // Volley sends these pairs as the form-encoded body of the POST.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("fcmRegId", "");
                params.put("accountCode", ACCOUNTID);
                params.put("applicationCode", ApplicationID);
                params.put("deviceId", DeviceId);
                return params;
            }

        };

        // Each call creates a new request queue for this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(req);

    }


    /**
     * Reloads every server-controlled value from preferences, using true and empty defaults when
     * nothing is saved. It then either shows the blocking popup or starts the main activity and
     * finishes the current one. The context must be an Activity, or the cast throws.
     */
    static void LoadDefault(Context context){
        Activity activity=(Activity)context;
        SharedPreferences pref = activity.getSharedPreferences(Silver_Sketch_CommonUtilities.MyPREFERENCES, Context.MODE_PRIVATE);

        SharingText = pref.getString(PREF_SHARING_TEXT, "");
        AdsStatus = pref.getBoolean(PREF_ADS_STATUS, true);
        AppStatus = pref.getBoolean(PREF_APP_STATUS, true);
        NewAppLink = pref.getString(PREF_NEW_APP_LINK, "");
        AccountPrivacyUrl = pref.getString(PREF_ACCOUNT_PRIVACY_URL, "");

        // The placement IDs are replaced only when the saved change flag is true. Otherwise the
        // fields keep their current values.
        if ( pref.getBoolean((Silver_Sketch_CommonUtilities.PREF_CHANGE_ADS_STATUS), false) ) {
            BannerAds = pref.getString(Silver_Sketch_CommonUtilities.PREF_CHANGE_ADS_BANNER_STATUS, "");
            FullAds = pref.getString(Silver_Sketch_CommonUtilities.PREF_CHANGE_ADS_FULL_STATUS, "");
            NativeAds = pref.getString(Silver_Sketch_CommonUtilities.PREF_CHANGE_ADS_NATIVE_STATUS, "");
            AccountIdAds = pref.getString(Silver_Sketch_CommonUtilities.PREF_CHANGE_ADS_ACCOUNTID, "");
        }
        // A false AppStatus keeps the user on the current screen behind the popup, and the main
        // activity is never started.
        if (!AppStatus) {

            openCloseAddNote(activity,SharingText,NewAppLink);
        } else {
            activity.startActivity(new Intent(activity, Quadavan_sketch_MainActivity.class));
            activity.finish();
        }
    }

    ///////////////////////SEVER SAVE//////


    private final static Silver_Sketch_AppList convertAppList(JSONObject object) throws JSONException {
        // Html.fromHtml strips tags and decodes entities in the title, so "Photo &amp; Art"
        // becomes "Photo & Art". Each of the five keys is required and throws JSONException when
        // absent.
        int code = object.getInt("code");
        String title = Html.fromHtml(object.getString("title")).toString();
        String packageName = object.getString("packagename");
        String imgpath = object.getString("imgpath");
        String buttoncolor = object.getString("buttoncolor");
        return new Silver_Sketch_AppList(code, title, packageName, imgpath,buttoncolor);
    }
    private final static Silver_Sketch_MainSliderList convertMainSliderList(JSONObject object) throws JSONException {
        // Slider entries carry only a code, a package name and an image path, with no title.
        int code = object.getInt("code");
        String packageName = object.getString("packagename");
        String imgpath = object.getString("imgpath");
        return new Silver_Sketch_MainSliderList(code, packageName, imgpath);
    }
    /**
     * Shows a blocking message with an upgrade button that opens the store page for packageName.
     */
    public static void openCloseAddNote( final Context context,String txt,final String packageName ) {
        Button btn_upgrade;

        Dialog dialog = new Dialog((Activity) context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View view = inflater.inflate( R.layout.silver_sketch_helper_popup, null, false );
        // Only touches outside the dialog are blocked. setCancelable is not called, so the Back
        // key can still close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView( view );

        // A transparent window background lets the popup layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );

        TextView txtinfo = view.findViewById( R.id.txt_info );
        txtinfo.setText(txt);
        btn_upgrade = view.findViewById( R.id.btn_upgrade );

        btn_upgrade.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tries the market: URI first. If no app handles it, the same Intent is retried
                // with the https store URL, and a toast is shown only when both fail.
                Intent myIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" +packageName));
                if (!MyStartActivity(context, myIntent)) {
                    myIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+packageName));
                    if (!MyStartActivity(context, myIntent)) {
                        Toast.makeText(context, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } );

        dialog.show();

    }

    /**
     * Returns false only for ActivityNotFoundException. Any other exception from startActivity
     * propagates to the caller.
     */
    private static boolean MyStartActivity(Context context, Intent aIntent) {
        try
        {
            context.startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }



}
