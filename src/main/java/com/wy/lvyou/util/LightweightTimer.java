package com.wy.lvyou.util;

/**
 * The fragments that hold one only stop it; none starts one, so there is nothing to stop.
 */
public class LightweightTimer {

    public void stop() {
    }
}
