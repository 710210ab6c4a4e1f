/*
 * Shared between a screen and LocationServices. The screen toggles running and sets the time; the
 * service adds distance and stopped time, raises the max speed on each fix, then calls update(),
 * which forwards to the screen's callback when one is set. The averages are computed on demand
 * from the stored totals.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

/**
 * One trip: distance in metres, max and average speeds in km/h, times in ms. The trip that was
 * last set running is also held statically, so that LocationServices, started with a bare Intent,
 * updates the same object as the screen that started it. Gson saves neither that nor the callback.
 */
public class LocationData {

    public interface onGpsServiceUpdate {
        void update();
    }

    /**
     * Never cleared; setRunning(false) leaves it pointing at the paused trip, which the service
     * then ignores because it checks isRunning.
     */
    private static LocationData runningTrip;

    private boolean isRunning;
    private boolean isFirstTime;
    private long time;
    private long timeStopped;
    private double distance;
    private double maxSpeed;
    private transient onGpsServiceUpdate onGpsServiceUpdate;

    public LocationData(onGpsServiceUpdate onGpsServiceUpdate) {
        this.onGpsServiceUpdate = onGpsServiceUpdate;
    }

    static LocationData getRunningTrip() {
        return runningTrip;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean isRunning) {
        this.isRunning = isRunning;
        // Only starting a trip registers it, so a new trip replaces the previous one here as soon
        // as it starts.
        if (isRunning) {
            runningTrip = this;
        }
    }

    public boolean isFirstTime() {
        return isFirstTime;
    }

    /**
     * Set on every start, so the first fix after it only marks the starting point.
     */
    public void setFirstTime(boolean isFirstTime) {
        this.isFirstTime = isFirstTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void addTimeStopped(long timeStopped) {
        this.timeStopped += timeStopped;
    }

    public double getDistance() {
        return distance;
    }

    public void addDistance(double distance) {
        this.distance += distance;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    /**
     * Over the whole trip time: 1000 m in 60000 ms gives 60 km/h.
     */
    public double getAverageSpeed() {
        return time > 0 ? distance * 3600 / time : 0;
    }

    /**
     * Over the trip time less the time stopped.
     */
    public double getAverageSpeedMotion() {
        // Example: 1000 m over 120000 ms, with 60000 ms stopped, gives 60 km/h here against 30
        // from getAverageSpeed. A motion time of zero or less gives 0.
        long timeInMotion = time - timeStopped;
        return timeInMotion > 0 ? distance * 3600 / timeInMotion : 0;
    }

    public void setOnGpsServiceUpdate(onGpsServiceUpdate onGpsServiceUpdate) {
        this.onGpsServiceUpdate = onGpsServiceUpdate;
    }

    public void update() {
        // Null while no screen is attached, so the service keeps recording without one.
        if (onGpsServiceUpdate != null) {
            onGpsServiceUpdate.update();
        }
    }
}
