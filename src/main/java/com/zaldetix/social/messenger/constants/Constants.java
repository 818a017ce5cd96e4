/*
 * Holds the shared-preferences key for the app total and the Android package names of ten
 * messaging and social apps, as string constants.
 */
package com.zaldetix.social.messenger.constants;

public class Constants{

    /**
     * Unlike the package names, this field is not final, so any code can reassign the key.
     */
    public static String TOTAL_APP_COUNT_PREFS = "total_app_count";

    public static final String HANGOUTS_APP_PACKAGE			   = "com.google.android.talk";
    public static final String SKYPE_APP_PACKAGE			   = "com.skype.raider";
    public static final String MESSAGE_APP_PACKAGE			   = "com.google.android.apps.messaging";
    public static final String LINE_APP_PACKAGE			   = "jp.naver.line.android";
    public static final String TELEGRAM_APP_PACKAGE			   = "org.telegram.messenger";
    public static final String FACEBOOK_APP_LITE_PACKAGE	   = "com.facebook.lite";
    public static final String FACEBOOK_APP_PACKAGE		   = "com.facebook.katana";
    public static final String MESSANGER_APP_LITE_PACKAGE		   = "com.facebook.mlite";
    public static final String MESSANGER_APP_PACKAGE		   = "com.facebook.orca";
    public static final String TWITTER_APP_PACKAGE		   = "com.twitter.android";


}
