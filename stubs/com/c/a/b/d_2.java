// Stand-in for the compiled name of Universal Image Loader's ImageLoader: it is that loader, with
// the calls the screens make handed on to it.
package com.c.a.b;

import android.widget.ImageView;

import com.c.a.b.f.c;
import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 extends ImageLoader {

    private static final d_2 instance = new d_2();

    public static d_2 a() {
        return instance;
    }

    public void a(e_2 configuration) {
        init(configuration.configuration);
    }

    public void a(String uri, ImageView imageView, c_2 options, c listener) {
        displayImage(uri, imageView, options.options, listener);
    }
}
