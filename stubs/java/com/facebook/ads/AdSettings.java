// Stand-in for the Facebook Audience Network SDK (not served here): an ad service, not rebuilt.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
