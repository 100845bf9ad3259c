// Stand-in for the compiled name of Universal Image Loader's loading listener.
package com.c.a.b.f;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c extends SimpleImageLoadingListener {
}
