// Stand-in for the support library's compat activity base, which no reachable registry serves:
// MyCreation and MainActivity extend it, and it hands everything on to android.app.Activity.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {
}
