package com.peldatec.cleaner.phonecooler.antivirus.data;

public class Utils {
    // Placeholder ad unit id: the ads SDK is a stand-in (stubs/) that never loads an ad.
    public static String admob_InterAds = "placeholder-interstitial-ad-unit";
}
