// Stand-in for the support library's pager adapter, the base of ImagePagerAdapter.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * finishUpdate is abstract here, while the library's default does nothing.
 */
public abstract class PagerAdapter {

    /** The number of pages. */
    public abstract int getCount();

    /** Whether the view is the page that instantiateItem gave. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Makes the page at the position and adds it to the container. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Takes out a page that the pager no longer shows; an adapter whose pages leave must override it. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("a page left the pager and the adapter cannot remove it");
    }

    /** Called once the pager has updated its pages. */
    public abstract void finishUpdate(View container);
}
