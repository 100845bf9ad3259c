// Stand-in for the support library's AppCompatActivity, whose own build needs the library's themes
// and resources compiled in: MyCreation and MainActivity extend it, and it hands everything on to
// android.app.Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
