/*
 * Home screen of a points-for-ads app: it reads the saved username from the "login.conf"
 * preferences, copies it into a Session, then fills two point badges, a banner-button lock and a
 * notification indicator from separate Volley GET requests, while a Retrofit call checks account
 * status and the minimum app version. Ad buttons show interstitial or rewarded video ads; when an
 * ad closes or rewards, the matching credit method passes a type tag and the username to
 * BackgroundWorker, and the activity usually relaunches itself so the badges reload. onCreate must
 * set todayDateText, tomorrowDateText, session and requestQueue before the load methods run,
 * because their callbacks read those fields. A Handler loop started in onCreate re-requests
 * interstitials every two seconds until onDestroy removes it and stops the request queue.
 */
package bravabex.android.app.earningeasy;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.readystatesoftware.viewbadger.BadgeView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import network.CallingWebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pojoClasses.FcmTokenPojo;

import retrofit.ApiClient;
import retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Response;

public class WelCome extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * bannerAdButton can be disabled by loadBannerClickLimit; notificationButton and
     * noNotificationButton are shown one at a time by loadNotifications.
     */
    Button bannerAdButton,interstitialAdButton,videoAdButton,pdfButton,refreshButton,notificationButton,noNotificationButton;
    /**
     * Anchor views that the two BadgeViews attach to; found in onCreate by their ids.
     */
    View pointsBadgeView, todayPointsBadgeView;
    /**
     * Ad 1 backs interstitialAdButton, ad 2 backs pdfButton and ad 3 is shown before the withdraw
     * screen from the drawer; each is loaded in onCreate and again by reloadAdsRunnable.
     */
    InterstitialAd interstitialAd1, interstitialAd2, interstitialAd3;
    BadgeView pointsBadge, todayPointsBadge;
    AdRequest adRequest;
    Animation shakeAnimation, upToDownAnimation;
    /**
     * Created in onCreate just before the reload loop is first posted, so reloadAdsRunnable must
     * not run before then.
     */
    public Handler mHandler;
    RewardedVideoAd rewardedVideoAd;
    private NavigationView nav_view;
    /**
     * todayDateText is matched against the server's "tdate" and tomorrowDateText against
     * "btndate", both in dd-MM-yyyy form.
     */
    Calendar calendar;
    Date todayDate, tomorrowDate;
    DateFormat dateFormat;
    String todayDateText, tomorrowDateText;
    private TextView tv_show_username;
    Session session;
    /**
     * Last total-points value taken from the server, also shown in pointsBadge.
     */
    String pointsText;
    SharedPreferences loginPreferences;
    /**
     * Both come from "login.conf" in onCreate; username is appended to the query URLs and passed
     * to BackgroundWorker.
     */
    String username, password;
    CallingWebService callingWebService = new CallingWebService();
    /**
     * Holds the runtime class name, used as the log tag for the saved username.
     */
    final String logTag = getClass().getName();
    /**
     * savedUsername is sent by fcmTokenSend; serverVersionCode and accountStatus stay empty until
     * its response fills them.
     */
    String savedUsername = "", serverVersionCode = "", accountStatus = "";
    /**
     * Built during field initialisation, so it uses CommonWebApi as it stands when the activity
     * object is constructed; this endpoint is not filtered by user.
     */
    String apiUrl = callingWebService.CommonWebApi + "android_codes/Api.php";
    /**
     * Created in onCreate before any load method is called, and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    // Reloads the interstitial ads every two seconds.
    private final Runnable reloadAdsRunnable = new Runnable() {
        // Each run reposts itself 2000 ms later, so the loop keeps going until onDestroy removes
        // the pending callback; an ad that is still null is skipped, and adRequest is rebuilt only
        // once onCreate has set it.
        @Override
        public void run() {
            if (interstitialAd1 != null) {
                interstitialAd1.loadAd(new AdRequest.Builder().build());
            }
            if (interstitialAd2 != null) {
                interstitialAd2.loadAd(new AdRequest.Builder().build());
            }
            if (interstitialAd3 != null) {
                interstitialAd3.loadAd(new AdRequest.Builder().build());
            }
            if (adRequest!= null) {
                adRequest = new AdRequest.Builder().build();
            }
            mHandler.postDelayed(reloadAdsRunnable, 2000);
        }
    };

    /**
     * Compares the server version string with the installed versionCode and asks for an update
     * only when the server is higher, e.g. server "12" against installed 10 shows the dialog while
     * "10" shows nothing.
     */
    private void checkVersionCode(String serverVersionCode) {

        // Integer.parseInt throws NumberFormatException for any text that is not a decimal int,
        // and that exception is not caught here.
        int serverVC = Integer.parseInt(serverVersionCode);
        int versionCode = 0;
        // If the package lookup fails, versionCode stays 0, so any server value above 0 triggers
        // the update prompt.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
            Log.d("VC==>", versionName + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (serverVC > versionCode) {
            final AlertDialog.Builder updateDialogBuilder = new AlertDialog.Builder(
                    new ContextThemeWrapper(this,R.style.ListRow));
            updateDialogBuilder.setMessage("Please update your app");
            updateDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the store page from the string resource, then System.exit ends the
                    // whole process, so the user cannot continue on the old version from this
                    // dialog.
                    WelCome.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sf_playstore_app_url))));
                    System.exit(0);
                }
            });
            AlertDialog updateDialog = updateDialogBuilder.create();
            // Cancelable, so back dismisses the prompt and the screen stays usable.
            updateDialog.setCancelable(true);
            updateDialog.show();
        }
    }

    /**
     * Sends savedUsername asynchronously; the response carries a message flag, the server version
     * code and the account status, and it leads to checkAccountStatus and then possibly
     * checkVersionCode.
     */
    private void fcmTokenSend() {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<FcmTokenPojo> call = apiInterface.fcmTokenResp(savedUsername);

        call.enqueue(new retrofit2.Callback<FcmTokenPojo>() {
            @Override
            public void onResponse(Call<FcmTokenPojo> call, Response<FcmTokenPojo> response) {

                // A null body (for example a non-success HTTP code) is sent to onFailure with the
                // HTTP code in the message, so that path ends with the same error toast and log
                // line.
                FcmTokenPojo pojo = response.body();
                if (pojo == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                String status = pojo.getMsg();
                serverVersionCode = pojo.getVersion_code();
                accountStatus = pojo.getStatus();

                // Runs on every parsed response, before the message flag is looked at.
                checkAccountStatus();
                if ("1".equals(status)) {
                } else if ("0".equals(status)) {
                }
            }

            @Override
            public void onFailure(Call<FcmTokenPojo> call, Throwable t) {
                Toast.makeText(WelCome.this.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                Log.e("fail=>", t + " err");
            }
        });
    }

    private void checkAccountStatus() {
        // Only the exact string "active" passes; a null or any other value shows the blocking
        // dialog, and the version check is skipped for that account.
        if (!"active".equals(accountStatus)) {
            showBlockMessage();
        } else {
            checkVersionCode(serverVersionCode);
        }
    }

    /**
     * Fetches the full points list and shows the points of the row whose "username" equals the
     * session user, ignoring case.
     */
    private void loadTotalPoints()
    {
        StringRequest request =new StringRequest(Request.Method.GET, apiUrl, new com.android.volley.Response.Listener<String>()
        {
            @Override
            public void onResponse(String s)
            {
                try
                {
                    JSONArray jsonArray = new JSONArray(s);
                    // There is no break, so when several rows match, the last one sets the badge
                    // text.
                    for(int i=0; i<jsonArray.length(); i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String uns = jsonObject.getString("username");
                        String currentUsername = session.getusename();
                        if(currentUsername.equalsIgnoreCase(uns))
                        {
                            pointsText = jsonObject.getString("point");
                            pointsBadge.setText(pointsText);
                            pointsBadge.show();

                        }
                    }
                } catch (JSONException e)
                {
                    // Bad JSON or a row without "username" or "point" ends the scan at that row;
                    // rows already matched keep their badge text.
                    e.printStackTrace();
                }
            }
        },new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        requestQueue.add(request);
    }

    /**
     * Locks the banner button when the server has a row for this user whose "btndate" equals
     * tomorrow's date, which marks the click limit as reached.
     */
    private void loadBannerClickLimit() {
        String API_URL = callingWebService.CommonWebApi + "android_codes/Api_click.php?uns=" + username;
        StringRequest request = new StringRequest(Request.Method.GET, API_URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String uns = jsonObject.getString("username");
                        String currentUsername = session.getusename();
                        String btndate = jsonObject.getString("btndate");
                        // Both the username and the exact dd-MM-yyyy date string must match; a row
                        // dated today does not lock the button.
                        if (uns.equalsIgnoreCase(currentUsername) && tomorrowDateText.equals(btndate)) {
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(WelCome.this);
                            // The "firstTimeClickLimit" flag lets the limit note appear only once
                            // per install, because nothing in this class sets it back to false.
                            boolean isFirstTime = preferences.getBoolean("firstTimeClickLimit", false);
                            if (!isFirstTime) {
                                WelCome.this.showmessage("        Important Note", "Your Banner Ads Click Limit is over.please try tommorrow!!");
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putBoolean("firstTimeClickLimit", true);
                                editor.commit();
                            }
                            bannerAdButton.setEnabled(false);
                            bannerAdButton.setText("Button Is Blocked");
                            bannerAdButton.setTextColor(Color.BLACK);
                            // Stops the scan, so a later non-matching row cannot re-enable the
                            // button.
                            break;
                        } else {
                            // Each non-matching row before a match enables the button; with an
                            // empty array neither branch runs and the button keeps its layout
                            // state.
                            bannerAdButton.setEnabled(true);
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError2) {
            }
        });
        requestQueue.add(request);
    }
    /**
     * Shows the preloaded rewarded video if one is ready; otherwise it only shows a toast and the
     * user must try again after the load that onCreate or onResume started.
     */
    private void showRewardedVideoAd() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            // The listener is set right after show(); both calls run on the main thread, so it is
            // in place before any callback from the ad arrives.
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {

                }

                @Override
                public void onRewardedVideoAdOpened() {

                }

                @Override
                public void onRewardedVideoStarted() {
                    // Starts loading the next video while this one plays, so another can be ready
                    // sooner.
                    if (rewardedVideoAd != null) {
                        rewardedVideoAd.loadAd(getString(R.string.rewarded1),
                                new AdRequest.Builder().build());
                    }
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    if (rewardedVideoAd != null) {
                        rewardedVideoAd.loadAd(getString(R.string.rewarded1),
                                new AdRequest.Builder().build());
                    }
                    // Launches a new instance of this screen so the badges reload; this instance
                    // is not finished here, so the dialog below shows on it.
                    Intent intent = new Intent(getApplicationContext(), WelCome.class);
                    startActivity(intent);
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(WelCome.this);
                    // The "firstTimeVideo" flag limits the close-early warning to the first closed
                    // video on this install.
                    boolean isFirstTime = preferences.getBoolean("firstTimeVideo", false);
                    if (!isFirstTime) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(WelCome.this);
                        alertDialogBuilder.setTitle("Note");
                        alertDialogBuilder.setMessage("Close Ad After time will Over other Wise you Won't get points!");
                        alertDialogBuilder.show();
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("firstTimeVideo", true);
                        editor.commit();
                    }
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {

                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {

                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    // Points are credited only from the reward callback, not when the video
                    // closes, so closing early gives nothing.
                    creditVideoPoints();
                }
            });
        } else {
            Toast.makeText(this, "Click after Some time Until Video Ad is Load", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks for a row for this user whose "noti_status" is "new"; if found, it shows the shaking
     * notification button and posts a system notification that opens the notification screen.
     */
    private void loadNotifications() {
        String API_URL = callingWebService.CommonWebApi + "android_codes/noti_api.php?uns=" + username;
        StringRequest request = new StringRequest(Request.Method.GET, API_URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String uns = jsonObject.getString("uname");
                        String currentUsername = session.getusename();
                        String notificationStatus = jsonObject.getString("noti_status");
                        // The user name key here is "uname", unlike the "username" key used by the
                        // other two list endpoints.
                        if (uns.equalsIgnoreCase(currentUsername) && "new".equals(notificationStatus)) {
                            shakeAnimation = AnimationUtils.loadAnimation(WelCome.this, R.anim.shake);
                            notificationButton.setVisibility(View.VISIBLE);
                            noNotificationButton.setVisibility(View.INVISIBLE);
                            notificationButton.setAnimation(shakeAnimation);
                            Bitmap bitmap = BitmapFactory.decodeResource(WelCome.this.getResources(), R.mipmap.app_icon);
                            Intent notificationIntent = new Intent(getApplicationContext(), notification.class);
                            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // FLAG_ONE_SHOT lets this PendingIntent be sent only once;
                            // FLAG_ACTIVITY_CLEAR_TOP reuses an open notification screen instead
                            // of stacking a new one.
                            PendingIntent intent = PendingIntent.getActivity(WelCome.this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(WelCome.this).setAutoCancel(true).setTicker("Information").setSmallIcon(R.mipmap.app_icon).setLargeIcon(bitmap).setContentTitle("PGBank Notification").setContentText("Something For You..From PGBank...").setStyle(new NotificationCompat.BigTextStyle().bigText("New Notification For You.")).setContentIntent(intent);
                            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            // Fixed id 0, so each refresh replaces the previous notification from
                            // this screen instead of adding another.
                            manager.notify(0, builder.build());
                            // Stops at the first new notification, so later rows cannot switch the
                            // buttons back.
                            break;
                        } else {
                            // Non-matching rows before a match show the no-notification button;
                            // with an empty array both buttons keep their layout visibility.
                            notificationButton.setVisibility(View.INVISIBLE);
                            noNotificationButton.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError2) {
            }
        });
        requestQueue.add(request);
    }

    /**
     * Not cancelable, so the only way out is the button, which wipes every key in "login.conf",
     * opens Login and finishes this screen.
     */
    private void showBlockMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.wc_account_deactivated));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences preferences = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = preferences.edit();
                editor2.clear();
                editor2.commit();
                startActivity(new Intent(WelCome.this.getApplicationContext(), Login.class));
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    /**
     * Shows today's points when a row for this user has a "tdate" equal to todayDateText; with no
     * break, the last matching row sets the badge.
     */
    private void loadTodayPoints() {
        String API_URL = callingWebService.CommonWebApi + "android_codes/todaypt_api.php?uns=" + username;
        StringRequest request = new StringRequest(Request.Method.GET, API_URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String uns = jsonObject.getString("uname");
                        String currentUsername = session.getusename();
                        String pointsDate = jsonObject.getString("tdate");
                        if (uns.equalsIgnoreCase(currentUsername) && todayDateText.equals(pointsDate)) {
                            todayPointsBadge.setText(jsonObject.getString("tpoints"));
                            todayPointsBadge.show();
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError2) {
            }
        });
        requestQueue.add(request);
    }

    /**
     * Only prompts when isOnline is false; the dialog does not block, so onCreate carries on and
     * sends its requests either way.
     */
    public void WifiCheck (){

        if (!isOnline()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(WelCome.this);
            dialog.setTitle("Information");
            dialog.setMessage("Internet Not Availaible,Please click on Settings to enable");
            dialog.setPositiveButton("Setting", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(Settings.ACTION_SETTINGS);
                    WelCome.this.startActivity(i);
                    // Exits the process right after opening system settings, so the app starts
                    // over once the network is fixed.
                    System.exit(0);
                }
            });
            dialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }
    }
    /**
     * Called only from onRewarded; passes the "points" type, the username and the "other_ad" label
     * to BackgroundWorker.
     */
    public void creditVideoPoints() {

        String type = "points";

        BackgroundWorker backgroundWorker = new BackgroundWorker(this);

        backgroundWorker.execute(new String[]{type, username, "other_ad"});
    }
    /**
     * Called when interstitial 1 or 2 closes; the "interstitial_ad" label sets it apart from video
     * credits.
     */
    public void creditInterstitialPoints() {

        String type = "ptinter";

        new BackgroundWorker(this).execute(new String[]{type, username, "interstitial_ad"});
    }

    /**
     * Called on each banner button press before the banner screen opens; unlike the credit calls,
     * it passes no ad label.
     */
    public void recordBannerClick() {

        String type = "btclick";

        new BackgroundWorker(this).execute(new String[]{type, username});
    }
    /**
     * Returns true only if there is an active network and it reports both connected and available.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        return false;
    }
    /**
     * Opens ModulesForm and does not call super, so back never closes this screen directly and
     * this instance stays in the stack.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), ModulesForm.class);
        startActivity(intent);
    }

    /**
     * The order matters here: the date strings, session and requestQueue are set before the four
     * load calls, and the badges are created after the requests are queued.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_come);

        bannerAdButton = (Button) findViewById(R.id.bannerads);
        interstitialAdButton= (Button) findViewById(R.id.interstitialads);
        videoAdButton= (Button) findViewById(R.id.videoads);
        pdfButton= (Button) findViewById(R.id.pdf);
        notificationButton= (Button) findViewById(R.id.button7);
        noNotificationButton= (Button) findViewById(R.id.button8);
        nav_view = (NavigationView) findViewById(R.id.nav_view);
        View header = nav_view.getHeaderView(0);
        tv_show_username = (TextView) header.findViewById(R.id.tv_show_username);

        upToDownAnimation = AnimationUtils.loadAnimation(this, R.anim.uptodown);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        bannerAdButton.setAnimation(upToDownAnimation);
        interstitialAdButton.setAnimation(upToDownAnimation);
        videoAdButton.setAnimation(upToDownAnimation);
        pdfButton.setAnimation(upToDownAnimation);
        // Runs before any network call, but it only warns; it does not stop them.
        WifiCheck();

        // This is the same "login.conf" that logout and the block dialog clear.
        loginPreferences = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
        Log.d(logTag, loginPreferences.getString("username", ""));
        Log.e("user-name", loginPreferences.getString("username", ""));
        savedUsername = loginPreferences.getString("username", "");
        tv_show_username.setText(loginPreferences.getString("username", ""));

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The "firstTime" flag limits the rules note to the first launch on this install.
        boolean isFirstTime = preferences.getBoolean("firstTime", false);
        if (!isFirstTime) {
            showmessage("        Important Note","Your Per Day Points Limit Is 100 And Click and Earn Button Limit Is 6.Please Don't Click On Ads More Than Limit.It Will Affect On Your Earnings.After 2000 Points You Can Withdraw From User Panel.For Daily Task Click On Notification & Please Go through Rules which present in nevigation ");
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        }

        // Ads are initialised here, before the rewarded, banner and interstitial ads are loaded
        // below.
        MobileAds.initialize(getApplicationContext(), getString(R.string.AdmobAppId));

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        if (rewardedVideoAd != null) {
            rewardedVideoAd.loadAd(getString(R.string.rewarded1), new AdRequest.Builder().build());
        }

        // The account and version check runs only when CallingWebService reports a network;
        // otherwise it shows its toast and the check is skipped until the next launch.
        if (callingWebService.isNetworkAvailable(this)) {
            fcmTokenSend();
        } else {
            callingWebService.showInternetToast(this);
        }
        calendar = Calendar.getInstance();
        todayDate = calendar.getTime();
        // Calendar.add rolls the month and year over, so the last day of a month correctly gives
        // the first of the next.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        tomorrowDate = calendar.getTime();

        // These strings must match the server's dates exactly, because they are compared with
        // equals, so the pattern has to stay dd-MM-yyyy.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        todayDateText = dateFormat.format(todayDate);
        tomorrowDateText = dateFormat.format(tomorrowDate);

        mHandler = new Handler();
        // First post of the interstitial reload loop; onDestroy removes it.
        mHandler.postDelayed(reloadAdsRunnable, 2000);

        refreshButton = (Button) findViewById(R.id.button2);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relaunching and finishing this instance triggers onDestroy, which stops its loop
                // and queue, while the new instance reloads all data.
                Intent intent = new Intent(getApplicationContext(), WelCome.class);
                startActivity(intent);
                finish();
                Toast.makeText(WelCome.this,"Refreshing...Please Wait!!",Toast.LENGTH_SHORT).show();
            }
        });

        // The banner AdView may be missing from the layout, so it is loaded only if found.
        AdView adView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        if (adView != null) {
            adView.loadAd(adRequest);
        }

        session = new Session(getApplicationContext());
        username = loginPreferences.getString("username", "");
        password = loginPreferences.getString("password", "");
        // The load callbacks compare server rows with session.getusename(), so this has to happen
        // before they are queued.
        session.setusename(username);
        requestQueue = Volley.newRequestQueue(this);
        // Volley delivers responses on the main thread after onCreate returns, so the badges
        // created below exist by the time these callbacks use them.
        loadBannerClickLimit();
        loadTotalPoints();
        loadTodayPoints();
        loadNotifications();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        pointsBadgeView = findViewById(R.id.badge);
        // Badge for total points, filled by loadTotalPoints.
        pointsBadge = new BadgeView(this, pointsBadgeView);
        pointsBadge.setBadgePosition(5);
        pointsBadge.setTextSize(22);
        pointsBadge.setTextColor(Color.WHITE);
        pointsBadge.setBadgeBackgroundColor(Color.parseColor("#26ae90"));

        todayPointsBadgeView = findViewById(R.id.badge1);
        // Badge for today's points, filled by loadTodayPoints.
        todayPointsBadge = new BadgeView(this, todayPointsBadgeView);
        todayPointsBadge.setBadgePosition(5);
        todayPointsBadge.setTextSize(22);
        todayPointsBadge.setTextColor(Color.WHITE);
        todayPointsBadge.setBadgeBackgroundColor(Color.parseColor("#FF69BDB2"));
        notificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the "notif" type for this user to BackgroundWorker, then opens the
                // notification screen.
                String userName = session.getusename();
                String type = "notif";
                BackgroundWorker backgroundWorker=new BackgroundWorker(WelCome.this);
                backgroundWorker.execute(new String[]{type, userName});
                Intent intent = new Intent(getApplicationContext(), notification.class);
                startActivity(intent);
            }
        });
        noNotificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(WelCome.this,"You Don't Have Any Notification!!",Toast.LENGTH_SHORT).show();

            }
        });

        // Each interstitial gets its ad unit id before its first load; reloadAdsRunnable keeps
        // loading them after this.
        interstitialAd1 = new InterstitialAd(this);
        interstitialAd1.setAdUnitId(getString(R.string.interstitial1));

        if (interstitialAd1 != null) {
            interstitialAd1.loadAd(new AdRequest.Builder().build());
        }

        interstitialAd2 = new InterstitialAd(this);
        interstitialAd2.setAdUnitId(getString(R.string.interstitial2));
        if (interstitialAd2 != null) {
            interstitialAd2.loadAd(new AdRequest.Builder().build());
        }

        interstitialAd3= new InterstitialAd(this);
        interstitialAd3.setAdUnitId(getString(R.string.interstitial3));
        if (interstitialAd3 != null) {
            interstitialAd3.loadAd(new AdRequest.Builder().build());
        }

        toolbar.setTitle(R.string.title_mainscreen);
        // No ad is shown here; the press is recorded and the interstitetialads screen opens. When
        // loadBannerClickLimit has disabled the button, this listener does not fire.
        bannerAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordBannerClick();
                Intent intent = new Intent(getApplicationContext(), interstetialads.class);
                startActivity(intent);
            }
        });

        interstitialAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listener set after show(); closing the ad credits points, then relaunches and
                // finishes this screen so the badges show the new totals.
                if (interstitialAd1.isLoaded()) {
                    interstitialAd1.show();
                    interstitialAd1.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            creditInterstitialPoints();
                            Intent intent = new Intent(getApplicationContext(), WelCome.class);
                            startActivity(intent);
                            finish();
                        }

                    });
                } else {
                    // When no ad is loaded, the user is pointed to another button; the reload loop
                    // may have one ready soon after.
                    Toast.makeText(WelCome.this,"Click on Alternative Button Until Ad is Load",Toast.LENGTH_SHORT).show();

                }

            }
        });
        videoAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    showRewardedVideoAd();
            }
        });
        pdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same flow as interstitialAdButton but with interstitial 2, and it gives the same
                // "interstitial_ad" credit.
                if (interstitialAd2.isLoaded()) {
                    interstitialAd2.show();
                    interstitialAd2.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            creditInterstitialPoints();
                            Intent intent = new Intent(getApplicationContext(), WelCome.class);
                            startActivity(intent);
                            finish();
                        }

                    });
                } else {
                    Toast.makeText(WelCome.this,"Click on Alternative Button Until Ad is Load",Toast.LENGTH_SHORT).show();

                }
            }
        });
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle links the toolbar's drawer icon to the drawer; syncState sets the icon to
        // match the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wel_come, menu);
        return true;
    }
    /**
     * Handles each drawer item, then always closes the drawer and returns true so the item shows
     * as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        Intent intent;
        int id = item.getItemId();

        if (id == R.id.nav_camera) {
            // The withdraw screen opens only after interstitial 3 closes when one is loaded;
            // otherwise it opens at once, and no points are credited on this path.
            if (interstitialAd3.isLoaded()) {
                interstitialAd3.show();
                interstitialAd3.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(getApplicationContext(), withdraw.class);
                        startActivity(intent);
                    }

                });
            } else {
                intent = new Intent(getApplicationContext(), withdraw.class);
                startActivity(intent);
            }

        } else if (id == R.id.help) {
            intent = new Intent(getApplicationContext(), rules.class);
            startActivity(intent);
        } else if (id == R.id.nav_gallery) {
            String link = getPackageName();
            try {
                // Tries the market scheme first; if no app can handle it,
                // ActivityNotFoundException falls back to the web store page for the same package
                // name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link)));
            }
        } else if (id == R.id.logout) {

            final AlertDialog.Builder logoutDialogBuilder = new AlertDialog.Builder(WelCome.this);
            logoutDialogBuilder.setTitle("Do You Want to Logout");
            logoutDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Logout clears all of "login.conf", like the block dialog, then opens Login
                    // and finishes this screen.
                    SharedPreferences preferences = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = preferences.edit();
                    editor2.clear();
                    editor2.commit();
                    Intent intent = new Intent(WelCome.this, Login.class);
                    startActivity(intent);
                    finish();

                }
            });
            logoutDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.cancel();

                }
            });
            logoutDialogBuilder.show();
        } else if (id == R.id.nav_share) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The shared text names a fixed package id, not getPackageName(), so it does not
            // follow changes to this app's id.
            String shareBodyText = "http://play.google.com/store/apps/details?id=" + "bravabex.android.app.pgbank";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            Intent chooser = Intent.createChooser(shareIntent, "Share using");
            startActivity(chooser);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Requests a new rewarded video each time the screen returns to the foreground, including
       // right after onCreate.
       if (rewardedVideoAd != null) {
            rewardedVideoAd.loadAd(getString(R.string.rewarded1), new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending reload so the loop cannot keep running against a destroyed screen;
        // requestQueue.stop halts Volley's dispatchers for this instance.
        mHandler.removeCallbacks(reloadAdsRunnable);
        requestQueue.stop();
    }

    /**
     * Cancelable dialog with no buttons, used for the one-time rules and click-limit notes.
     */
    public void showmessage(String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.show();
    }
}
