/*
 * Draws a live trip while LocationServices records it. onFabClick starts or pauses the shared
 * LocationData, the service updates that object on each fix and calls update(), and update()
 * redraws distance, average and max speed. This activity's own GPS listener only drives the
 * current speed and reveals the play button once a fix with accuracy arrives. The trip lives in a
 * static field, is saved as JSON in onPause and reloaded in onResume when it is not running, and
 * each chronometer tick writes the elapsed time back into it.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.gson.Gson;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.digitspeedviewlib.DigitSpeedView;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.digitspeedviewlib.DigitSpeedViewNew;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Const;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Constants;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Preferences;

/**
 * The trip of AnalogActivity in digits: speed, max, average, distance and trip time, in the unit
 * saved on the dashboard. It starts, pauses, resets and keeps the trip as AnalogActivity does.
 */
public class DigitalActivity extends BaseActivity implements LocationListener {

    /**
     * Unit names indexed by the saved speed_meter_unit preference; filled in onCreate, so the unit
     * getters must not run before it.
     */
    String[] units;
    String[] unitsPerHr;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.digit_speed_view)
    DigitSpeedView digitSpeedView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.refresh)
    FloatingActionButton refresh;
    @BindView(R.id.titleMaxSpeed)
    TextView titleMaxSpeed;
    @BindView(R.id.digit_speed_view_maxSpeed)
    DigitSpeedView digitSpeedViewMaxSpeed;
    @BindView(R.id.titleAverageSpeed)
    TextView titleAverageSpeed;
    @BindView(R.id.digit_speed_view_averageSpeed)
    DigitSpeedView digitSpeedViewAverageSpeed;
    @BindView(R.id.digit_speed_view_distance)
    DigitSpeedViewNew digitSpeedViewDistance;
    @BindView(R.id.titleDistance)
    TextView titleDistance;
    @BindView(R.id.titleTime)
    TextView titleTime;
    @BindView(R.id.time)
    Chronometer time;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.ivAds)
    ImageView ivAds;

    /**
     * Static, so it outlives this activity instance; whenever it is replaced, the new object must
     * get onGpsServiceUpdate, or the screen stops being redrawn.
     */
    private static LocationData data;
    private LocationManager mLocationManager;
    /**
     * True until a fix with accuracy arrives, and set again on resume or by a fix without
     * accuracy; it gates the one-time reveal in onLocationChanged.
     */
    private boolean firstfix;

    private LocationData.onGpsServiceUpdate onGpsServiceUpdate;
    private RewardedVideoAd mRewardedVideoAd;

    public static void openDigitalActivity(Activity request) {

        Intent intent = new Intent(request, DigitalActivity.class);
        request.startActivity(intent);
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        onBackPressed();
    }

    /**
     * As on the dashboard: the rewarded video, else the gift interstitial, when one is loaded.
     */
    @OnClick(R.id.ivAds)
    void loadReward() {
        // Const.isAd gates both ad kinds; if neither ad is loaded, the tap does nothing.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital);

        // Both ads are requested at creation, so they may be ready by the time the gift icon is
        // tapped.
        getInterstitialGift().loadAd(new AdRequest.Builder().build());
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.loadAd(getString(R.string.g_admob_reward_id), new AdRequest.Builder().build());

        units = getResources().getStringArray(R.array.unit);
        unitsPerHr = getResources().getStringArray(R.array.unit_per_hour);

        // Play and reset stay hidden until onLocationChanged sees a fix with accuracy.
        fab.setVisibility(View.INVISIBLE);
        refresh.setVisibility(View.INVISIBLE);

        // Must run before onResume, which uses data and mLocationManager.
        initializeGps();
        initTimeMeter();

        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "fonts/digital-7_mono.ttf");
        status.setTypeface(tf);
        time.setTypeface(tf);
    }

    private void setUnitText() {
        digitSpeedView.setUnit(getCurrentUnitPerHour());
        digitSpeedViewMaxSpeed.setUnit(getCurrentUnitPerHour());
        digitSpeedViewAverageSpeed.setUnit(getCurrentUnitPerHour());
        digitSpeedViewDistance.setUnit(getCurrentUnit());
    }

    /**
     * A speed in km/h, or a distance in km, in the saved unit.
     */
    private double inCurrentUnit(double value) {
        // Reads the preference on every call, so a unit change made on the dashboard applies at
        // the next update. Example: 100 km/h becomes about 62.14 mph, or about 53.996 knots.
        if (Preferences.getInteger(this, "speed_meter_unit", 0) == Constants.MI) {
            return value * 0.62137119;
        }
        if (Preferences.getInteger(this, "speed_meter_unit", 0) == Constants.KNOTS) {
            return value / 1.852;
        }
        return value;
    }

    private void initializeGps() {

        onGpsServiceUpdate = new LocationData.onGpsServiceUpdate() {
            @Override
            public void update() {
                // Still in metres here; the branch below converts it only when the display unit
                // needs that.
                double distanceTemp = data.getDistance();
                double averageTemp;
                if (Preferences.getBool(DigitalActivity.this, "auto_average", false)) {
                    averageTemp = data.getAverageSpeedMotion();
                } else {
                    averageTemp = data.getAverageSpeed();
                }

                // In kilometres, distances up to 1000 m show raw metres, so 750 m shows as 750.00
                // m while 1500 m becomes 1.50 km. Other units always convert: 1500 m in miles is
                // 1.5 × 0.62137119, about 0.93. The label is set on every update because the
                // distance can cross the threshold.
                if (Preferences.getInteger(DigitalActivity.this, "speed_meter_unit", 0) == Constants.KM
                        && distanceTemp <= 1000) {
                    digitSpeedViewDistance.setUnit("m");
                } else {
                    distanceTemp = inCurrentUnit(distanceTemp / 1000);
                    digitSpeedViewDistance.setUnit(getCurrentUnit());
                }

                digitSpeedViewDistance.updateSpeed(distanceTemp);
                // The casts truncate, so 59.9 shows as 59.
                digitSpeedViewAverageSpeed.updateSpeed((int) inCurrentUnit(averageTemp));
                digitSpeedViewMaxSpeed.updateSpeed((int) inCurrentUnit(data.getMaxSpeed()));
            }
        };
        // Replaces whatever the static field held; onResume finds this fresh trip not running and
        // loads the saved JSON over it.
        data = new LocationData(onGpsServiceUpdate);

        mLocationManager = (LocationManager) this.getSystemService(Activity.LOCATION_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        setUnitText();
        firstfix = true;

        // A trip still running in the field is kept as it is, because the service is writing into
        // that object; otherwise the saved copy replaces it.
        if (!data.isRunning()) {
            Gson gson = new Gson();
            String json = Preferences.getString(this, "data");
            data = gson.fromJson(json, LocationData.class);
        }

        // Gson returns null when no JSON was saved, so a fresh trip is made. A restored trip must
        // get the callback, because Gson never fills the transient field.
        if (data == null) {
            data = new LocationData(onGpsServiceUpdate);
        } else {
            data.setOnGpsServiceUpdate(onGpsServiceUpdate);
        }

        // With neither permission granted, no updates are requested, so the play button never
        // appears.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // At most one update every 500 ms, with no minimum distance; removed in onPause.
        this.mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0, this);
    }

    @Override
    public void onLocationChanged(Location location) {

        // A fix without accuracy sets firstfix again, so the reveal runs again on the next
        // accurate fix.
        if (location.hasAccuracy()) {
            if (firstfix) {
                status.setText("");
                fab.setVisibility(View.VISIBLE);

                // Reset is offered only for a paused trip that has some recorded time.
                if ((!data.isRunning()) && (data.getTime() != 0)) {
                    refresh.setVisibility(View.VISIBLE);
                }

                firstfix = false;
            }
        } else {
            firstfix = true;
        }

        // Speed arrives in m/s; multiplying by 3.6 gives km/h before conversion, so 10 m/s shows
        // as 36 km/h.
        if (location.hasSpeed()) {
            digitSpeedView.updateSpeed((int) inCurrentUnit(location.getSpeed() * 3.6));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Removes only this screen's listener; a started service keeps recording.
        this.mLocationManager.removeUpdates(this);

        Gson gson = new Gson();
        // Saved on every pause, running or not, so that onResume can restore it.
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
        // Clears the views and leaves a fresh trip in memory; the JSON saved just above still
        // holds the old trip.
        resetData();
    }

    /**
     * Zeroes every view and replaces the static trip with a new one that gets the current
     * callback, which is null when reached from onDestroy.
     */
    public void resetData() {

        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_play));
        refresh.setVisibility(View.INVISIBLE);
        time.stop();
        digitSpeedView.updateSpeed(0);
        digitSpeedViewDistance.updateSpeed(0);
        digitSpeedViewAverageSpeed.updateSpeed(0);
        digitSpeedViewMaxSpeed.updateSpeed(0);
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
            // Moves the base back by the recorded time, so counting resumes where it stopped: with
            // 90000 ms recorded, the display shows 00:01:30 at once.
            time.setBase(SystemClock.elapsedRealtime() - data.getTime());
            time.start();
            // Makes the service's next fix only set a starting point, so the ground covered while
            // paused adds no distance.
            data.setFirstTime(true);
            // Only the first start runs the service's onCreate, which registers its GPS listener.
            startService(new Intent(getBaseContext(), LocationServices.class));
            refresh.setVisibility(View.INVISIBLE);
        } else {
            fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_play));
            // The chronometer keeps ticking, but while paused a tick only redisplays the stored
            // time, so paused time is not added.
            data.setRunning(false);
            status.setText("");
            stopService(new Intent(getBaseContext(), LocationServices.class));
            refresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Discards the current trip; the next onPause saves the empty one over it.
     */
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

    /**
     * The saved preference indexes the array directly, so its value must stay within the array's
     * bounds.
     */
    private String getCurrentUnit() {
        return units[Preferences.getInteger(this, "speed_meter_unit", 0)];
    }

    private String getCurrentUnitPerHour() {
        return unitsPerHr[Preferences.getInteger(this, "speed_meter_unit", 0)];
    }

    private void initTimeMeter() {
        time.setText("00:00:00");
        time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            // Flips on each tick; while paused, every other tick shows a blank, which makes the
            // time blink.
            boolean isPair = true;

            @Override
            public void onChronometerTick(Chronometer chrono) {

                long time;
                if (data.isRunning()) {
                    // While running, the elapsed time comes from the chronometer base and is
                    // pushed into data for the averages and for saving.
                    time = SystemClock.elapsedRealtime() - chrono.getBase();
                    data.setTime(time);
                } else {
                    time = data.getTime();
                }

                // Splits milliseconds into hours, minutes and seconds: 3723000 ms gives 1 h, 2 min
                // and 3 s.
                int h = (int) (time / 3600000);
                int m = (int) (time - h * 3600000) / 60000;
                int s = (int) (time - h * 3600000 - m * 60000) / 1000;

                // Pads each part to two digits; hours past 99 simply widen that field.
                String hh = h < 10 ? "0" + h : h + "";
                String mm = m < 10 ? "0" + m : m + "";
                String ss = s < 10 ? "0" + s : s + "";

                if (data.isRunning() || isPair) {
                    chrono.setText(hh + ":" + mm + ":" + ss);
                } else {
                    chrono.setText("");
                }
                isPair = !isPair;
            }
        });
    }
}
