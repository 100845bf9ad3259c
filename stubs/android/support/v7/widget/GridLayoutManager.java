// Stand-in for the support library's GridLayoutManager: it only carries the span count that
// RecyclerView lays its rows out by.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {

    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
