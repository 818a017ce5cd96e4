// Stand-in for the support library's appcompat-v7 (not served here): the framework Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike appcompat, this needs no AppCompat theme and gives no support action bar.
 */
public class AppCompatActivity extends Activity {
}
