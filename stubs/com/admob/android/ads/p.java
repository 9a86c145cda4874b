// Stand-in for the ad service's manager: takes the test devices and does nothing with them.
package com.admob.android.ads;

public class p {
    public static void a(String[] testDevices) {
    }
}
