/*
 * Wraps a list of AppDetailItem entries and keeps the given list reference.
 */
package com.zaldetix.social.messenger;

import java.util.List;

class SocialApp {
    List< AppDetailItem > AppDetail;

    public SocialApp(List<AppDetailItem> appDetail)
    {
        this.AppDetail = appDetail;
    }
}
