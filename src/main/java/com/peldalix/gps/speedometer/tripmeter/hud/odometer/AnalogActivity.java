/*
 * Shows a live GPS speedometer with a trip odometer, max and average speed and a trip timer, in
 * km/h, mph or knots on a bike or car dial. Each location fix moves the needle directly. Trip
 * totals come from a static LocationData whose update callback converts and displays them, and a
 * LocationServices service is started and stopped with the trip. The trip is saved as JSON under
 * the preference "data" in onPause and onDestroy, and onResume reads it back when no trip is
 * running. Unit and vehicle choices live in preferences and setSelectUnit reapplies them; ads load
 * in onCreate and a Facebook interstitial loads on back press.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.anastr.speedviewlib.ImageSpeedometer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.digitspeedviewlib.DigitSpeedViewNew;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Const;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Constants;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.L;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Preferences;

public class AnalogActivity extends BaseActivity implements LocationListener, GpsStatus.Listener {

    /**
     * Labels indexed by the stored unit preference through getCurrentUnit and
     * getCurrentUnitPerHour, so Constants.KM, MI and KNOTS must each be a valid index into both
     * arrays.
     */
    String[] units;
    String[] unitsPerHr;

    @BindView(R.id.digit_speed_view_distance)
    DigitSpeedViewNew digitSpeedDistance;

    @BindView(R.id.ivMeterType)
    ImageView ivMeterType;
    @BindView(R.id.imageSpeedometer)
    ImageSpeedometer imageSpeedometer;
    @BindView(R.id.tvMaxSpeed)
    TextView tvMaxSpeed;
    @BindView(R.id.tvAvg)
    TextView tvAvg;
    @BindView(R.id.ivCar)
    ImageView ivCar;
    @BindView(R.id.ivBike)
    ImageView ivBike;
    @BindView(R.id.llUnitContainer)
    RelativeLayout llUnitContainer;
    @BindView(R.id.ivMph)
    ImageView ivMph;
    @BindView(R.id.ivKm)
    ImageView ivKm;
    @BindView(R.id.ivKanote)
    ImageView ivKanote;
    @BindView(R.id.ivUnit)
    ImageView ivUnit;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.refresh)
    FloatingActionButton refresh;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time)
    Chronometer time;
    @BindView(R.id.adView)
    AdView mAdView;

    /**
     * Static, so the trip outlives this activity instance; onResume may swap it for the saved copy
     * and resetData replaces it outright.
     */
    private static LocationData data;
    private LocationManager mLocationManager;
    /**
     * True until a fix with accuracy arrives, and while it is true the play button stays hidden.
     * It is set again on resume and whenever no satellite is used in a fix.
     */
    private boolean firstfix;

    /**
     * Callback that onResume attaches to whichever trip it ends up with, and that onDestroy
     * detaches.
     */
    private LocationData.onGpsServiceUpdate onGpsServiceUpdate;
    private InterstitialAd interstitialFbAd;


    /**
     * Each unit or vehicle handler saves its choice first, then setSelectUnit rereads the
     * preferences and redraws the labels, dial artwork and dial range.
     */
    @OnClick(R.id.ivKm)
    public void onKmClick() {
        Preferences.saveInteger(this, "speed_meter_unit", Constants.KM);
        setSelectUnit();
    }

    @OnClick(R.id.ivMph)
    public void onMphClick() {
        Preferences.saveInteger(this, "speed_meter_unit", Constants.MI);
        setSelectUnit();
    }

    @OnClick(R.id.ivKanote)
    public void onKanotClick() {
        Preferences.saveInteger(this, "speed_meter_unit", Constants.KNOTS);
        setSelectUnit();
    }

    @OnClick(R.id.ivBike)
    public void onBikeClick() {
        // Vehicle 0 selects the bike dial and 1 the car dial in setSelectUnit.
        Preferences.saveInteger(this, "speed_meter_viechle", 0);
        setSelectUnit();
    }

    @OnClick(R.id.ivCar)
    public void onCarClick() {
        Preferences.saveInteger(this, "speed_meter_viechle", 1);
        setSelectUnit();
    }

    public static void openAnalogActivity(Activity request) {

        Intent intent = new Intent(request, AnalogActivity.class);
        request.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analog);
        ButterKnife.bind(this);

        getInterstitialGift().loadAd(new AdRequest.Builder().build());
        getInterstitial().loadAd(new AdRequest.Builder().build());


        // Loaded before onResume calls setSelectUnit, which indexes into these arrays.
        units = getResources().getStringArray(R.array.unit);
        unitsPerHr = getResources().getStringArray(R.array.unit_per_hour);

        // Play and reset stay hidden until onLocationChanged sees the first fix with accuracy.
        fab.setVisibility(View.INVISIBLE);
        refresh.setVisibility(View.INVISIBLE);


        initializeGps();
        initTimeMeter();

        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "fonts/digital-7_mono.ttf");
        status.setTypeface(tf);
        time.setTypeface(tf);


        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build();

        MobileAds.initialize(this, getString(R.string.g_appid));
        // The banner loads only when Const.isAd() is true.
        if (Const.isAd()) {
            mAdView.loadAd(adRequest);


        }

    }


    /**
     * Sets the unit labels, the unit selector image, the highlighted vehicle, the dial artwork and
     * the dial's top speed. The bike and car ranges are 112 and 280 for km/h, 56 and 140 for mph,
     * and 98 for both in knots. A unit value that matches none of the three constants changes only
     * the labels, and a vehicle other than 0 or 1 leaves the vehicle and dial as they were.
     */
    public void setSelectUnit() {

        setUnitText();
        if (Preferences.getInteger(this, "speed_meter_unit", 0) == Constants.KM) {
            ivUnit.setImageResource(R.drawable.ic_km_slector);
            if (Preferences.getInteger(this, "speed_meter_viechle", 0) == 0) {
                selectBike();
                ivMeterType.setImageResource(R.drawable.ic_meter_km_bik);
                imageSpeedometer.setMaxSpeed(112);

            }
            if (Preferences.getInteger(this, "speed_meter_viechle", 0) == 1) {
                selectCar();
                ivMeterType.setImageResource(R.drawable.ic_meter_km_car);
                imageSpeedometer.setMaxSpeed(280);

            }

        }

        if (Preferences.getInteger(this, "speed_meter_unit", 0) == Constants.MI) {
            ivUnit.setImageResource(R.drawable.ic_mph_slector);
            if (Preferences.getInteger(this, "speed_meter_viechle", 0) == 0) {
                selectBike();
                ivMeterType.setImageResource(R.drawable.ic_meter_mph_bike);
                imageSpeedometer.setMaxSpeed(56);
            }
            if (Preferences.getInteger(this, "speed_meter_viechle", 0) == 1) {
                selectCar();
                ivMeterType.setImageResource(R.drawable.ic_meter_mph_car);
                imageSpeedometer.setMaxSpeed(140);

            }

        }

        if (Preferences.getInteger(this, "speed_meter_unit", 0) == Constants.KNOTS) {
            ivUnit.setImageResource(R.drawable.ic_knot_slector);
            if (Preferences.getInteger(this, "speed_meter_viechle", 0) == 0) {
                selectBike();
                ivMeterType.setImageResource(R.drawable.ic_meter_kanote_car);
                imageSpeedometer.setMaxSpeed(98);

            }
            if (Preferences.getInteger(this, "speed_meter_viechle", 0) == 1) {
                selectCar();
                imageSpeedometer.setMaxSpeed(98);
                ivMeterType.setImageResource(R.drawable.ic_meter_kanote_car);
            }

        }


    }

    /**
     * The dial shows the per-hour unit and the odometer shows the plain distance unit.
     */
    private void setUnitText() {
        imageSpeedometer.setUnit(getCurrentUnitPerHour());
        digitSpeedDistance.setUnit(getCurrentUnit());
    }


    private void selectCar() {
        ivBike.setImageResource(R.drawable.ic_bike_black);
        ivCar.setImageResource(R.drawable.ic_car_black_selector);
    }

    private void selectBike() {
        ivBike.setImageResource(R.drawable.ic_bike_black_selector);
        ivCar.setImageResource(R.drawable.ic_car_black);
    }


    /**
     * Builds the trip update callback and gets the LocationManager, which onResume and onPause
     * then use.
     */
    private void initializeGps() {

        data = new LocationData(onGpsServiceUpdate);
        onGpsServiceUpdate = new LocationData.onGpsServiceUpdate() {
            @Override
            public void update() {
                // The callback reads the trip totals, converts them to the chosen unit, and writes
                // them to the odometer, average and max labels.
                double maxSpeedTemp = data.getMaxSpeed();
                double distanceTemp = data.getDistance();
                double averageTemp;
                // With auto_average on, the average uses LocationData's motion-only figure.
                if (Preferences.getBool(AnalogActivity.this, "auto_average", false)) {
                    averageTemp = data.getAverageSpeedMotion();
                } else {
                    averageTemp = data.getAverageSpeed();

                }


                if (Preferences.getInteger(AnalogActivity.this, "speed_meter_unit", 0) == Constants.KM) {
                    // In km mode the distance is shown in metres up to 1000 and in km above that,
                    // so 1500 becomes 1.5 km.
                    if (distanceTemp <= 1000) {
                        digitSpeedDistance.setUnit("m");

                    } else {
                        distanceTemp = distanceTemp / 1000;
                        digitSpeedDistance.setUnit("km");

                    }


                }


                // Speeds are treated as km/h and distance as metres, so 100 km/h becomes 62 mph
                // and 1500 m becomes about 0.93 mi.
                if (Preferences.getInteger(AnalogActivity.this, "speed_meter_unit", 0) == Constants.MI) {
                    maxSpeedTemp = maxSpeedTemp * 0.62137119;
                    distanceTemp = (distanceTemp / 1000) * 0.62137119;
                    averageTemp = averageTemp * 0.62137119;


                }


                // Knots divide km/h by 1.852, so 100 km/h gives 53 and 1852 m gives 1.0 nautical
                // mile.
                if (Preferences.getInteger(AnalogActivity.this, "speed_meter_unit", 0) == Constants.KNOTS) {
                    maxSpeedTemp = maxSpeedTemp / 1.852;
                    distanceTemp = (distanceTemp / 1000) / 1.852;
                    averageTemp = averageTemp / 1.852;

                }



                digitSpeedDistance.updateSpeed(distanceTemp);
                // The int cast truncates, so 53.99 is shown as 53.
                tvAvg.setText(((int) averageTemp) + "\n" + getCurrentUnitPerHour());
                tvMaxSpeed.setText(((int) maxSpeedTemp) + "\n" + getCurrentUnitPerHour());


            }
        };

        mLocationManager = (LocationManager) this.getSystemService(Activity.LOCATION_SERVICE);

    }


    @Override
    protected void onResume() {
        super.onResume();

        setSelectUnit();
        // Makes the play button wait for the next fix with accuracy.
        firstfix = true;

        // Only a stopped trip is replaced by the copy saved in onPause or onDestroy. A running one
        // keeps its in-memory state.
        if (!data.isRunning()) {
            Gson gson = new Gson();
            String json = Preferences.getString(this, "data");
            // fromJson yields null when nothing has been saved yet, and the next check covers that
            // case.
            data = gson.fromJson(json, LocationData.class);

        }

        // Either way the trip gets this screen's callback, so its updates reach the labels.
        if (data == null) {
            data = new LocationData(onGpsServiceUpdate);

        } else {
            data.setOnGpsServiceUpdate(onGpsServiceUpdate);

        }

        // Updates are requested only when a GPS provider exists, at 500 ms intervals with no
        // minimum distance.
        if (this.mLocationManager.getAllProviders().indexOf(LocationManager.GPS_PROVIDER) >= 0) {

            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without either location permission the method returns here, before the status
                // listener is added.
                return;
            } else {
                this.mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0, this);

            }

        } else {
            Log.w("MainActivity", "No GPS location provider found. GPS data display will not be available.");
        }

        if (!mLocationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        }
        // Satellite status events go to onGpsStatusChanged, which pauses the trip when no
        // satellite is used.
        this.mLocationManager.addGpsStatusListener(this);

    }


    @Override
    public void onGpsStatusChanged(int event) {
        // Only satellite status events lead to any action.
        switch (event) {
            case GpsStatus.GPS_EVENT_STARTED:
                break;

            case GpsStatus.GPS_EVENT_STOPPED:
                if (!mLocationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                }
                break;

            case GpsStatus.GPS_EVENT_FIRST_FIX:
                break;

            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                } else {

                    // Counts the satellites that are used in the current fix.
                    GpsStatus gpsStatus = mLocationManager.getGpsStatus(null);
                    int satsInView = 0;
                    int satsUsed = 0;
                    Iterable<GpsSatellite> sats = gpsStatus.getSatellites();
                    Iterator<GpsSatellite> it = sats.iterator();
                    while (it.hasNext()) {
                        satsInView++;
                        GpsSatellite sat = it.next();
                        if (sat.usedInFix()) {
                            satsUsed++;
                        }
                    }

                    // With no satellite in use, the trip and the service stop as on a pause, both
                    // buttons hide, and the waiting text shows. firstfix is set so that the next
                    // fix with accuracy reveals play again.
                    if (satsUsed == 0) {
                        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_play));
                        data.setRunning(false);
                        status.setText("");
                        stopService(new Intent(getBaseContext(), LocationServices.class));
                        fab.setVisibility(View.INVISIBLE);
                        refresh.setVisibility(View.INVISIBLE);
                        status.setText(getResources().getString(R.string.waiting_for_fix));
                        firstfix = true;

                    }
                }
                break;
        }
    }


    @Override

    public void onLocationChanged(Location location) {


        // Only a fix that carries accuracy can end the wait for the first fix.
        if (location.hasAccuracy()) {
            // Real accuracy
            SpannableString s = new SpannableString(String.format("%.0f", location.getAccuracy()) + "m");
            s.setSpan(new RelativeSizeSpan(0.75F), s.length() - 1, s.length(), 0);


            if (firstfix) {
                // Just woke up, catch first location (if accuracy available)
                status.setText("");
                fab.setVisibility(View.VISIBLE);

                // Reset is offered only for a stopped trip whose needle is not at zero.
                if ((!data.isRunning()) && (imageSpeedometer.getSpeed() != 0)) {
                    refresh.setVisibility(View.VISIBLE);
                }

                firstfix = false;
            }

        } else {
            // No location accuracy, force wait for the first one
            firstfix = true;
        }


        // getSpeed is in m/s: multiplying by 3.6 gives km/h, which is then multiplied by
        // 0.62137119 for mph or divided by 1.852 for knots. For example, 10 m/s shows as 36 km/h,
        // 22 mph or 19 knots.
        if (location.hasSpeed()) {
            if (Preferences.getInteger(this, "speed_meter_unit", 0) == Constants.KM) {
                imageSpeedometer.speedTo((int) (location.getSpeed() * 3.6));
            }
            if (Preferences.getInteger(this, "speed_meter_unit", 0) == Constants.MI) {
                imageSpeedometer.speedTo((int) (location.getSpeed() * 3.6 * 0.62137119));
            }
            if (Preferences.getInteger(this, "speed_meter_unit", 0) == Constants.KNOTS) {
                imageSpeedometer.speedTo((int) (location.getSpeed() * 3.6 / 1.852));
            }

        }


    }


    @Override
    protected void onPause() {
        super.onPause();

        // Detaches both GPS listeners, then saves the trip as JSON so onResume can restore it.
        this.mLocationManager.removeUpdates(this);
        mLocationManager.removeGpsStatusListener(this);

        Gson gson = new Gson();
        String json = gson.toJson(data);
        Preferences.saveString(this, "data", json);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopService(new Intent(getBaseContext(), LocationServices.class));
        // The service stops here, so the trip is saved paused for onResume to restore, and
        // neither trip keeps this screen's callback.
        data.setRunning(false);
        data.setOnGpsServiceUpdate(null);
        Preferences.saveString(this, "data", new Gson().toJson(data));
        onGpsServiceUpdate = null;
        // Runs after the save, so the saved copy keeps its totals, and the fresh trip gets the
        // now-null callback.
        resetData();

    }

    /**
     * Zeros the display and replaces the static trip with a new one that uses the current
     * callback. It does not stop the service, so onRefreshClick does that afterwards.
     */
    public void resetData() {

        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_play));
        refresh.setVisibility(View.INVISIBLE);
        time.stop();
        imageSpeedometer.speedTo(0);
        digitSpeedDistance.updateSpeed(0);
        tvAvg.setText("0" + "\n" + getCurrentUnitPerHour());
        tvMaxSpeed.setText("0" + "\n" + getCurrentUnitPerHour());
        time.setText("00:00:00");
        data = new LocationData(onGpsServiceUpdate);

    }


    /**
     * Toggles the trip between running and paused.
     */
    public void onFabClick(View v) {


        if (!data.isRunning()) {
            fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_pause));
            data.setRunning(true);
            // The base is set to now minus the stored time so the timer carries on where it left
            // off; a stored 90000 ms shows 00:01:30 on the next tick.
            time.setBase(SystemClock.elapsedRealtime() - data.getTime());
            time.start();
            data.setFirstTime(true);
            startService(new Intent(getBaseContext(), LocationServices.class));
            refresh.setVisibility(View.INVISIBLE);
        } else {
            // Pausing stops the service and offers the reset button.
            fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_play));
            data.setRunning(false);
            status.setText("");
            stopService(new Intent(getBaseContext(), LocationServices.class));
            refresh.setVisibility(View.VISIBLE);
        }


    }

    public void onRefreshClick(View v) {

        resetData();
        stopService(new Intent(getBaseContext(), LocationServices.class));

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    private String getCurrentUnit() {
        // Indexed by the stored unit, with 0 as the default.
        return units[Preferences.getInteger(this, "speed_meter_unit", 0)];
    }

    private String getCurrentUnitPerHour() {
        return unitsPerHr[Preferences.getInteger(this, "speed_meter_unit", 0)];
    }

    /**
     * Formats the time on each tick. While running, the elapsed time is taken from the chronometer
     * base and stored in the trip; while stopped, the stored time blinks, alternating with blank
     * text on each tick.
     */
    private void initTimeMeter() {
        time.setText("00:00:00");
        time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            boolean isPair = true;

            @Override
            public void onChronometerTick(Chronometer chrono) {

                long time;
                if (data.isRunning()) {
                    time = SystemClock.elapsedRealtime() - chrono.getBase();
                    data.setTime(time);

                } else {
                    time = data.getTime();
                }

                // For 3725000 ms, h is 1, m is 125000/60000 = 2 and s is 5000/1000 = 5, giving
                // "01:02:05".
                int h = (int) (time / 3600000);
                int m = (int) (time - h * 3600000) / 60000;
                int s = (int) (time - h * 3600000 - m * 60000) / 1000;

                String hh = h < 10 ? "0" + h : h + "";
                String mm = m < 10 ? "0" + m : m + "";
                String ss = s < 10 ? "0" + s : s + "";
                chrono.setText(hh + ":" + mm + ":" + ss);


                if (data.isRunning()) {
                    chrono.setText(hh + ":" + mm + ":" + ss);
                } else {
                    // blink the paused time on alternate ticks
                    if (isPair) {
                        isPair = false;
                        chrono.setText(hh + ":" + mm + ":" + ss);

                    } else {

                        isPair = true;
                        chrono.setText("");

                    }
                }


            }
        });
    }


    @Override
    public void onBackPressed() {
        // Starts loading the interstitial and then leaves; the listener shows the ad once it has
        // loaded.
        loadInterstitial();
        super.onBackPressed();
    }

    private InterstitialAd getInterstitialFaceBook() {
        // Created once and reused on later back presses.
        if (interstitialFbAd == null) {
            interstitialFbAd = new InterstitialAd(this, getString(R.string.facebook_back_interstitial));

        }
        return interstitialFbAd;
    }

    private void loadInterstitial() {
        // Each back press sets a new listener, replacing the previous one.
        getInterstitialFaceBook().setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Load errors are only logged.
                L.m(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                getInterstitialFaceBook().show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        getInterstitialFaceBook().loadAd();

    }

}
