/*
 * A Gson-mapped holder for a show flag and a list of promoted AppDetailItem entries.
 */
package com.zaldetix.social.messenger;

import java.util.List;

class CrossPromote {
    boolean ShowCrossPromote;
    public CrossPromote(boolean showCrossPromote, List<AppDetailItem> appDetail) {
        ShowCrossPromote = showCrossPromote;
        AppDetail = appDetail;
    }

    List<AppDetailItem> AppDetail;
}
