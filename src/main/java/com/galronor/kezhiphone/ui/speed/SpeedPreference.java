/*
 * Holds a preference key name and four speed values stored as strings: 40, 50, 75 and 100.
 */
package com.galronor.kezhiphone.ui.speed;

public class SpeedPreference {

    public static String speedPreferenceKey = "speed_preference";

    public static String speed40 = "40";
    public static String speed50 = "50";
    public static String speed75 = "75";
    public static String speed100 = "100";
}
