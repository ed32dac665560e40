package com.esri.sde.sdk.pe;

/**
 * Reverses the byte order of numbers read in the wrong byte order.
 */
final class EndianSwap {
    private EndianSwap() {
    }

    static int swapInt(int value) {
        return Integer.reverseBytes(value);
    }

    static double swap(double value) {
        // Raw bits keep a swapped value that reads as NaN bit for bit. doubleToLongBits would
        // collapse it to the canonical NaN.
        return Double.longBitsToDouble(Long.reverseBytes(Double.doubleToRawLongBits(value)));
    }

    /**
     * Swaps the first n values in place.
     */
    static void swap(int[] values, int n) {
        // Only the first n values change; any values past n are left as they are.
        for (int i = 0; i < n; i++) {
            values[i] = swapInt(values[i]);
        }
    }

    static void swap(double[] values, int n) {
        for (int i = 0; i < n; i++) {
            values[i] = swap(values[i]);
        }
    }

    static void swap(float[] values, int n) {
        for (int i = 0; i < n; i++) {
            // Raw bits keep the NaN payloads, as with the doubles.
            values[i] = Float.intBitsToFloat(Integer.reverseBytes(Float.floatToRawIntBits(values[i])));
        }
    }
}
