/*
 * A plain holder for remote ad and promotion settings, filled by Gson from the fetched
 * configuration.
 */
package com.zaldetix.social.messenger;

class Config {
    String Fb_BannerId;
    String Fb_InterId;
    String Admob_AppId;
    String Admob_BannerId;
    String Admob_InterId;
    String Admob_RewardId;
    String Appotax_InterId;
    String UnityAds_Id;
    String Interstital_UsedAds;
    String Banner_UsedAds;
    String Reward_UsedAds;
    CrossPromote CrossPromote;
    SocialApp SocialApp;

}
