/*
 * Keeps a static reference to the running application, set in both the constructor and onCreate,
 * so other code can reach it through getInstance or getApp. onCreate sets Calligraphy's default
 * font and starts the Facebook SDK and its app-event logging. The screen getters load display
 * metrics from resources on first use and cache them, and dp2px and px2dp build on the cached
 * density.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer.app;

import android.app.Application;
import android.util.DisplayMetrics;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends Application {

	public static final String TAG = MyApplication.class.getSimpleName();

	protected static MyApplication mInstance;

	/**
	 * Filled on the first call to any screen getter and kept until setDisplayMetrics replaces it,
	 * so later changes to the resources' metrics are not picked up.
	 */
	private DisplayMetrics displayMetrics = null;

	public static synchronized MyApplication getInstance() {
		return mInstance;
	}

	public MyApplication() {
		super();
		mInstance = this;
	}

	private boolean isSameProvider(String provider1, String provider2) {
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
				.setDefaultFontPath("fonts/NotoSerif-Regular.ttf")
				.setFontAttrId(R.attr.fontPath)
				.build()
		);
		mInstance = this;
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

	}
	public static MyApplication getApp() {
		if (mInstance != null) {
			return mInstance;
		}

		mInstance = new MyApplication();
		mInstance.onCreate();

		return mInstance;
	}

	public float getScreenDensity() {
		if (displayMetrics == null) {
			setDisplayMetrics(getResources().getDisplayMetrics());
		}
		return displayMetrics.density;
	}

	public int getScreenHeight() {
		if (displayMetrics == null) {
			setDisplayMetrics(getResources().getDisplayMetrics());
		}
		return displayMetrics.heightPixels;
	}

	public int getScreenWidth() {
		if (displayMetrics == null) {
			setDisplayMetrics(getResources().getDisplayMetrics());
		}
		return displayMetrics.widthPixels;
	}

	public void setDisplayMetrics(DisplayMetrics displayMetrics) {
		this.displayMetrics = displayMetrics;
	}

	public int dp2px(float dpValue) {
		float scale = getScreenDensity();
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
		// density 2.75 is 27.5, plus 0.5 gives 28.
		return (int) (dpValue * scale + 0.5f);
	}

	public int px2dp(float pxValue) {
		float scale = getScreenDensity();
		// The same rounding in reverse: 28 px at density 2.75 is about 10.18, plus 0.5 truncates
		// to 10.
		return (int) (pxValue / scale + 0.5f);
	}

	public String getFilesDirPath() {
		return getFilesDir().getAbsolutePath();
	}

	public String getCacheDirPath() {
		return getCacheDir().getAbsolutePath();
	}
	
}
