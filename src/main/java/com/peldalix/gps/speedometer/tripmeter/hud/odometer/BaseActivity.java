/*
 * Base activity for the app's screens. On creation it takes the application object, prepares a
 * progress dialog, starts the Google Mobile Ads SDK and logs an app-activation event. Overriding
 * setContentView makes each inflated layout get ButterKnife binding and optional toolbar setup, so
 * subclasses can then switch the toolbar between a logo and a text title. Two lazily created AdMob
 * interstitials are offered to subclasses, and showAdRequest either shows one or queues a load. It
 * also builds a dialog of store links whose rows log an analytics event before leaving.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.app.MyApplication;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.CommonMethods;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Const;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created in onCreate with a fixed wait message; nothing in this class shows it, so callers
     * decide when.
     */
    protected ProgressDialog progressDialog;
    /**
     * The bound views are nullable because a layout may omit them; they stay null until a layout
     * is inflated through setContentView and Binds has run.
     */
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @Nullable
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private Dialog appDialog;
    /**
     * Set in onCreate by casting getApplication(), so it is null before that, and the cast throws
     * unless the application class is MyApplication.
     */
    public MyApplication app;


    /**
     * Hides the text title and shows the logo; both tvTitle and ivLogo must exist in the current
     * layout, or the call throws NullPointerException.
     */
    @Nullable
    void showLogo() {
        tvTitle.setVisibility(View.GONE);
        ivLogo.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of showLogo, with the same precondition that both views were bound.
     */
    void showTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.GONE);
        tvTitle.setText(title);
    }

    /**
     * Runs before the subclass inflates its layout, so app and logger are ready once subclass code
     * calls logEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication) getApplication();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait....");
        MobileAds.initialize(this, getString(R.string.g_appid));
        logger = AppEventsLogger.newLogger(this);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP);
    }


    /**
     * Binding has to follow super.setContentView because ButterKnife looks the views up in the
     * newly inflated hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Binds();

    }

    protected void Binds() {
        ButterKnife.bind(this);

        setupToolbar();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void setContentViewWithoutInject(int layoutResId) {
        super.setContentView(layoutResId);
    }

    /**
     * Acts only when the layout has a toolbar; both titles are blanked so the action bar text does
     * not compete with tvTitle or ivLogo.
     */
    protected void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getToolbar().setTitle("");
            getSupportActionBar().setTitle("");
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ImageView getIvLogo() {
        return ivLogo;
    }


    /**
     * The window flags change on every API level, but the colour itself is only applied on
     * Lollipop (API 21) and newer, where setStatusBarColor exists.
     */
    protected void setStatusColor(int color) {
        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }

    }

    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAdGift;

    /**
     * Created on first use and kept for the activity's lifetime, so its loaded state carries over
     * between calls; the ad unit id is read from resources once.
     */
    protected InterstitialAd getInterstitial() {
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.g_admob_intertisial_id));

        }
        return mInterstitialAd;
    }

    /**
     * A separate instance with its own ad unit, so it loads and shows independently of
     * getInterstitial.
     */
    protected InterstitialAd getInterstitialGift() {
        if (mInterstitialAdGift == null) {
            mInterstitialAdGift = new InterstitialAd(this);
            mInterstitialAdGift.setAdUnitId(getString(R.string.g_admob_interatial_gift));
        }
        return mInterstitialAdGift;
    }

    /**
     * Returns true only when the gate allows an ad but none is loaded, meaning a load was just
     * requested and a caller may retry; a shown ad or a closed gate both give false. After
     * showing, a new load starts at once so the next call has an ad ready.
     */
    protected boolean showAdRequest() {
        boolean isAd = false;
        if (Const.isAdsCount(this)) {
            if (getInterstitial().isLoaded()) {
                getInterstitial().show();
                getInterstitial().loadAd(new AdRequest.Builder().build());
            } else {
                getInterstitial().loadAd(new AdRequest.Builder().build());
                isAd = true;
            }
        }
        return isAd;
    }


    /**
     * Assigned in onCreate; logEvent depends on it being set first.
     */
    private AppEventsLogger logger;

    protected void logEvent(String eventName) {
        logger.logEvent(eventName);
    }

    /**
     * Each call inflates a fresh promo layout and replaces appDialog, which every listener below
     * dismisses before acting.
     */
    protected void onBackAppLink() {

        View currentView = LayoutInflater.from(this).
                inflate(R.layout.layout_our_apps, null);

        appDialog = new Dialog(this, R.style.MyDialog);
        appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        appDialog.setContentView(currentView);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        appDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        appDialog.show();
        RelativeLayout rlFbDownlaod = currentView.findViewById(R.id.rlFbDownlaod),
                rlnewYearCar = currentView.findViewById(R.id.rlFbDownlaod0),
                rlStatusDownlaod = currentView.findViewById(R.id.rlStatusDownlaod);
        TextView tvInstall = currentView.findViewById(R.id.tvInstall);
        RelativeLayout rlInstaDownload = currentView.findViewById(R.id.rlInstaDownload);
        TextView tvInstall1 = currentView.findViewById(R.id.tvInstall1);
        RelativeLayout rlSpeedoMeter = currentView.findViewById(R.id.rlSpeedoMeter);
        TextView tvInstall2 = currentView.findViewById(R.id.tvInstall2);
        RelativeLayout rlFakeCall = currentView.findViewById(R.id.rlFakeCall);
        TextView tvInstall3 = currentView.findViewById(R.id.tvInstall3);
        TextView tvExit = currentView.findViewById(R.id.tvExit);
        TextView tvNO = currentView.findViewById(R.id.tvNO);

        // Alpha goes from 0 to 1 over 700 ms and then reverses forever, so after a 20 ms offset
        // the install label fades in and out once every 1400 ms.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(700); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        tvInstall3.setAnimation(anim);

        // Each store row closes the dialog, records an analytics event under its own name, then
        // passes the package id to CommonMethods.goToMarket.
        rlFbDownlaod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDialog.dismiss();
                logEvent("FbDownlaod");

                CommonMethods.goToMarket(BaseActivity.this, "com.example.fb.video.videodownloader");
            }
        });
        rlnewYearCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDialog.dismiss();
                logEvent("New year Cards");
                CommonMethods.goToMarket(BaseActivity.this, "com.example.wishes.dailystatus.greetings.newyears.eid.diwali.christmas.anniversary");
            }
        });
        rlStatusDownlaod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDialog.dismiss();
                logEvent("whats app status");
                CommonMethods.goToMarket(BaseActivity.this, "com.example.status.quotes.messagestatus.video.forwhatsapp");
            }
        });
        rlInstaDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDialog.dismiss();
                logEvent("InstaDownload");

                CommonMethods.goToMarket(BaseActivity.this, "com.example.bigprofileforinstagram.videos.videodownloader");
            }
        });
        rlSpeedoMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDialog.dismiss();
                logEvent("Gps route finder");
                CommonMethods.goToMarket(BaseActivity.this, "com.example.gps.route.navigation");
            }
        });
        rlFakeCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDialog.dismiss();
                logEvent("Phone Number Locator");
                CommonMethods.goToMarket(BaseActivity.this, "com.example.caller.id.mobile.number.blocker.tracker");
            }
        });

        // Exit closes the dialog and finishes this activity, while No only closes the dialog and
        // leaves the user on the current screen.
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDialog.dismiss();
                finish();
            }
        });
        tvNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDialog.dismiss();

            }
        });


    }


}
