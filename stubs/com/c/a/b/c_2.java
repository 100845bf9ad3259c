// Stand-in for the compiled name of Universal Image Loader's display options and their builder,
// handed on to DisplayImageOptions.
package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2 {

    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a_2 {
        /** The images shown while loading, for an empty uri and on failure. */
        public int a, b, c;
        /** Cache in memory, cache on disk. */
        public boolean h, i;

        public c_2 a() {
            return new c_2(new DisplayImageOptions.Builder().showImageOnLoading(a)
                    .showImageForEmptyUri(b).showImageOnFail(c).cacheInMemory(h).cacheOnDisk(i).build());
        }
    }
}
