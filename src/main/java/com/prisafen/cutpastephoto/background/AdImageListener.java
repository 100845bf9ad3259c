package com.prisafen.cutpastephoto.background;

/**
 * Holds the adapter that started the icon load and overrides nothing.
 */
final class AdImageListener extends com.c.a.b.f.c {

    private final Home_bkgEraser.AdAdapter adapter;

    AdImageListener(Home_bkgEraser.AdAdapter adapter) {
        this.adapter = adapter;
    }
}
