/*
 * Exposes the app's C2D_MESSAGE permission name as a constant for code that references it.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.peldalix.gps.speedometer.tripmeter.hud.odometer.permission.C2D_MESSAGE";
  }
}
