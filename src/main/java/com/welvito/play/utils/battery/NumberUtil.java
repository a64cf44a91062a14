package com.welvito.play.utils.battery;

public class NumberUtil {

    /**
     * 把 value 限制在 min 与 max 之间。
     */
    public static float between(float value, float max, float min) {
        return Math.max(min, Math.min(max, value));
    }
}
