package com.prisafen.cutpastephoto.background;

/**
 * Created by both home screens; it holds nothing yet.
 */
public class AdsState {
}
