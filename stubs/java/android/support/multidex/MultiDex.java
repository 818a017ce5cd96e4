// Stand-in for the support library's multidex (not served here): from API 21 on there is nothing to install.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
