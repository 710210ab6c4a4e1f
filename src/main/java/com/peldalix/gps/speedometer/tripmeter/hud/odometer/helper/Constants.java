/*
 * Shared values: unit codes 0 to 2 for km, miles and knots, payment codes, preference keys for
 * speedometer settings and the ad counter, and mode flags.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper;

public class Constants {

    public static boolean isSandBox=false;
    public static boolean isDebug =true;
     public static int PAY_BY_CARD = 1;
    public static int PAY_BY_CASH = 0;
    /**
     * These unit codes are not final, so they are not compile-time constants and cannot be used as
     * switch case labels.
     */
    public static int KM =  0;
    public static int MI =  1;
    public static int KNOTS =  2;
    public static final String ADSCOUNT ="ADSCOUNT";

    public static  final  String AUTO_AVERAGE ="auto_average";
    public static  final  String SPEED_METER_TYPE ="speed_meter_type";
    public static  final  String SPEED_METER_UNIT ="speed_meter_unit";
    public static  final  String SPEED_METER_VIECHLE ="speed_meter_viechle";

    public static final  String DATA="data";
    public  static final  String ID ="123";


    public static final  String DEVICE_TYPE_ANDROID ="android";
}
