// Stand-in for the engine's MathUtils.
package com.midavel.ag.utils;

import java.util.Random;

public class MathUtils {
    public static Random randomGenerator = new Random();

    public static int floor(float x) {
        return (int) Math.floor(x);
    }

    public static int ceil(float x) {
        return (int) Math.ceil(x);
    }

    public static float sin(float radians) {
        // Exact here, unlike the engine's table lookup.
        return (float) Math.sin(radians);
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    /** A whole number from start to end, both included. */
    public static int random(int start, int end) {
        return start + randomGenerator.nextInt(end - start + 1);
    }
}
