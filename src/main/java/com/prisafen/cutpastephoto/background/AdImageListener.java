/*
 * Listener for loading ad thumbnails that keeps the adapter it is given but overrides none of the
 * default callbacks.
 */
package com.prisafen.cutpastephoto.background;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class AdImageListener extends SimpleImageLoadingListener {

    private final Home_bkgEraser.AdAdapter adapter;

    AdImageListener(Home_bkgEraser.AdAdapter adapter) {
        this.adapter = adapter;
    }
}
