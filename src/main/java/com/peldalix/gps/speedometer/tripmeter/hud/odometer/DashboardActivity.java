/*
 * Home screen where the user picks a speedometer style, a vehicle and a speed unit. Each choice is
 * stored in Preferences under its own key and shown by an icon. The three segmented groups save
 * their position on change and call the matching select method; onResume reads the saved values
 * back, restores the groups and icons, and asks for location settings if location is off. The
 * floating button opens the digital, analog or map screen for the saved style and pairs each with
 * an ad. Ads come from an AdMob interstitial polled after creation, a gift interstitial and
 * rewarded video behind the blinking ads icon, and a Facebook banner and interstitial.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.CommonMethods;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Const;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Constants;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.L;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Preferences;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Utilities;

public class DashboardActivity extends BaseDrawerActivity implements RewardedVideoAdListener {
    @BindView(R.id.ivVeichle)
    ImageView ivVeichle;
    @BindView(R.id.ivUnit)
    ImageView ivUnit;
    @BindView(R.id.ivMeter1)
    ImageView ivMeter;
    @BindView(R.id.ivAds)
    ImageView ivAds;
    @BindView(R.id.tvSelectMeter)
    TextView tvSelectMeter;
    @BindView(R.id.tvSelectUnit)
    TextView tvSelectUnit;
    @BindView(R.id.segmentedButtonGroupUnits)
    SegmentedButtonGroup segmentedButtonGroupUnits;
    @BindView(R.id.segmentedButtonGroupViechle)
    SegmentedButtonGroup segmentedButtonGroupViechle;
    @BindView(R.id.segmentedButtonGroupMeter)
    SegmentedButtonGroup segmentedButtonGroupMeter;
    @BindView(R.id.tvSelectViechle)
    TextView tvSelectViechle;

    /**
     * Obtained in iniatlizeReward during onCreate; loadReward and loadRewardedVideoAd both need it
     * to be set.
     */
    private RewardedVideoAd mRewardedVideoAd;

    public static void openActivity(Activity requestActivity) {

        Intent intent = new Intent(requestActivity, DashboardActivity.class);
        requestActivity.startActivity(intent);
    }

    /**
     * Prefers the rewarded video and falls back to the gift interstitial; if neither is loaded, or
     * Const.isAd() is false, the tap does nothing and no new load is requested here.
     */
    @OnClick(R.id.ivAds)
    void loadReward() {
        if (Const.isAd()) {
            if (mRewardedVideoAd.isLoaded()) {
                logEvent("Reward Videos");
                mRewardedVideoAd.show();
            } else if (getInterstitialGift().isLoaded()) {
                logEvent("Interstitial gift");
                getInterstitialGift().show();
            }
        }
    }

    /**
     * Restores the three groups from the saved positions (0 on first run) and redraws the icons.
     * onResume also runs after returning from location settings, so the alert appears again while
     * location is still off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        segmentedButtonGroupMeter.setPosition(Preferences.getInteger(this, "speed_meter_type", 0));
        segmentedButtonGroupViechle.setPosition(Preferences.getInteger(this, "speed_meter_viechle", 0));
        segmentedButtonGroupUnits.setPosition(Preferences.getInteger(this, "speed_meter_unit", 0));

        selectViechle();
        selectMeter();
        setTvSelectUnit();
        if (!Utilities.isLocationEnabled(this))
            showSettingsAlert();
    }

    /**
     * Position 0 shows the bike and 1 the car; any other saved value leaves the previous image.
     */
    public void selectViechle() {
        if (Preferences.getInteger(this, "speed_meter_viechle", 0) == 0) {
            ivVeichle.setImageResource(R.drawable.ic_bike_200);
        }
        if (Preferences.getInteger(this, "speed_meter_viechle", 0) == 1) {
            ivVeichle.setImageResource(R.drawable.ic_car_200);

        }
    }

    /**
     * 0 is digital, 1 analog and 2 map view; each call logs an analytics event, so every resume
     * logs the current style again.
     */
    public void selectMeter() {
        if (Preferences.getInteger(this, "speed_meter_type", 0) == 0) {
            ivMeter.setImageResource(R.drawable.ic_digits);
            logEvent("Dashboard Digital");
        }
        if (Preferences.getInteger(this, "speed_meter_type", 0) == 1) {
            ivMeter.setImageResource(R.drawable.ic_analouge_meter);
            logEvent("Dashboard Analog");

        }
        if (Preferences.getInteger(this, "speed_meter_type", 0) == 2) {
            ivMeter.setImageResource(R.drawable.ic_mapvies_icon);

            logEvent("Dashboard Mapviews");
        }
    }

    /**
     * The saved segment position is compared directly with Constants.KM, MI and KNOTS, so the
     * button order in the layout must match those constants; a value that matches none keeps the
     * old icon.
     */
    public void setTvSelectUnit() {
        if (Preferences.getInteger(this, "speed_meter_unit", 0) == Constants.KM) {
            ivUnit.setImageResource(R.drawable.ic_km_200);
            logEvent("Dashboard km");

        }
        if (Preferences.getInteger(this, "speed_meter_unit", 0) == Constants.MI) {
            ivUnit.setImageResource(R.drawable.ic_mph_200);
            logEvent("Dashboard mph");

        }
        if (Preferences.getInteger(this, "speed_meter_unit", 0) == Constants.KNOTS) {
            ivUnit.setImageResource(R.drawable.ic_kanote_200);
            logEvent("Dashboard knots");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_dashboard);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs right after binding and before the explicit loads below; its first showAdRequest
        // already requests the AdMob interstitial when none is loaded.
        displayAd();


        // Blinks the ads icon: each fade takes 550 ms and then reverses without end, so one full
        // cycle takes 1100 ms.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(550); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        ivAds.setAnimation(anim);
        intiatlizeFacebookBannerAddView();
        // The rewarded ad instance must exist before loadRewardedVideoAd runs and before any tap
        // on ivAds reaches loadReward.
        iniatlizeReward();
        getInterstitialGift().loadAd(new AdRequest.Builder().build());
        getInterstitial().loadAd(new AdRequest.Builder().build());
        loadRewardedVideoAd();

        // Each listener saves the new position under the same key that onResume reads, then
        // redraws the matching icon, so the choice survives leaving the screen.
        segmentedButtonGroupMeter.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                Preferences.saveInteger(DashboardActivity.this, "speed_meter_type", position);
                selectMeter();
            }
        });
        segmentedButtonGroupUnits.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                Preferences.saveInteger(DashboardActivity.this, "speed_meter_unit", position);
                setTvSelectUnit();
            }
        });
        segmentedButtonGroupViechle.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                Preferences.saveInteger(DashboardActivity.this, "speed_meter_viechle", position);
                selectViechle();
            }
        });
    }


    /**
     * The AdMob block shows a loaded interstitial, or requests one when the gate allows. Styles 0
     * and 2 also start a Facebook interstitial that shows itself once loaded, while style 1 goes
     * through showAdRequest again. The target screen starts right away in each case, and a saved
     * value outside 0 to 2 opens nothing.
     */
    @OnClick(R.id.fabMyLocation)
    public void onFabClick() {
        logEvent("Dashboard View meter");
        if (Const.isAdsCount(this)) {
            if (getInterstitial().isLoaded()) {
                getInterstitial().show();
            } else {
                getInterstitial().loadAd(new AdRequest.Builder().build());
            }
        }
        if (Preferences.getInteger(this, "speed_meter_type", 0) == 0) {
            loadInterstitial();
            DigitalActivity.openDigitalActivity(DashboardActivity.this);
        }
        if (Preferences.getInteger(this, "speed_meter_type", 0) == 1) {
            showAdRequest();
            AnalogActivity.openAnalogActivity(DashboardActivity.this);
        }
        if (Preferences.getInteger(this, "speed_meter_type", 0) == 2) {
            loadInterstitial();
            MapViewSpeedActivity.openMapViewSpeedActivity(DashboardActivity.this);
        }


    }

    public void iniatlizeReward() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.g_admob_reward_id),
                new AdRequest.Builder().build());
    }


    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Closing the video thanks the user and starts the next load at once, so a later tap on ivAds
     * has one ready. The other callbacks do nothing, so after a failed load the ad stays unloaded
     * until another close or a new activity.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        CommonMethods.showToast(this, "Thank you for yours appreciation!");
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(final RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * Function to show settings alert dialog
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("Location Enable");

        // Setting Dialog Message
        alertDialog.setMessage("Location is not enabled. Do you want to go to settings menu?");

        // With cancel disabled, back and outside touches don't close the dialog, so the user must
        // choose Settings or Cancel.
        alertDialog.setCancelable(false);

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Opens the system location source settings; when the user returns, onResume
                // repeats the location check.
                startActivityForResult(intent, 12121);
                dialog.cancel();
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Created lazily by getInterstitialFaceBook and shared by every loadInterstitial call.
     */
    private InterstitialAd interstitialFbAd;

    /**
     * Needs a LinearLayout with id banner_container in the inflated layout; the 50 dp banner is
     * added there and then asked to load.
     */
    private void intiatlizeFacebookBannerAddView() {
        AdView adView = new AdView(this, getString(R.string.facebook_dashbaord_banner_id), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    private InterstitialAd getInterstitialFaceBook() {
        if (interstitialFbAd == null) {
            // the 2nd parameter is the placement id
            interstitialFbAd = new InterstitialAd(this, getString(R.string.facebook_dashboard_interstitial_id));
        }
        return interstitialFbAd;
    }


    /**
     * Installs the listener and loads the ad, which shows itself from onAdLoaded when the load
     * completes.
     */
    private void loadInterstitial() {
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            // A load failure is only written out through L.m; no ad is shown and no retry is
            // scheduled.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                L.m(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's loaded
                getInterstitialFaceBook().show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Each call installs a fresh listener on the shared ad and starts a load. Because
        // onAdLoaded shows the ad, it appears whenever loading finishes, which can be after the
        // next screen has opened.
        getInterstitialFaceBook().setAdListener(interstitialAdListener);
        getInterstitialFaceBook().loadAd();
    }


    /**
     * Kept as fields rather than locals because the anonymous Runnable in displayAd reads and
     * updates them across runs.
     */
    private int count;
    private boolean isAd;

    // Retries showing the interstitial every second, at most 10 times, while it is not loaded yet
    void displayAd() {
        // Trace: the first check happens now, the Runnable first runs 500 ms later and then once a
        // second. Each run that finds no loaded ad requests another load and increments count. The
        // chain stops once count reaches 10, or as soon as showAdRequest returns false.
        count = 0;
        isAd = showAdRequest();

        if (isAd) {
            // Created on the main thread during onCreate, so the delayed retries run on the UI
            // thread, where showing an ad is allowed.
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    isAd = showAdRequest();
                    if (count < 10 && isAd) {
                        handler.postDelayed(this, 1000);
                        count++;
                    }
                }
            };
            handler.postDelayed(runnable, 500);

        }

    }


}
