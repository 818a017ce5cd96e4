// Stand-in for the support library's multidex (not served here): an Application.
package android.support.multidex;

import android.app.Application;

/**
 * Unlike the support library's class, this does not call MultiDex.install when attached.
 */
public class MultiDexApplication extends Application {
}
