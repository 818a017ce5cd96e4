/*
 * Groups the views of one app entry as public fields: icon, name, opened text, root layout and an
 * enable icon. All of them start null.
 */
package com.zaldetix.social.messenger.holders;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppHolder {

    public ImageView app_image = null;
    public TextView app_name = null;
    public TextView app_opened = null;
    public LinearLayout root = null;
    public ImageView img_enable = null;

}
