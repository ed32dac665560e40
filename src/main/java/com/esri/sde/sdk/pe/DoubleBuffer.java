package com.esri.sde.sdk.pe;

/**
 * A position in a double array.
 */
final class DoubleBuffer {
    double[] data;
    int position;

    void set(double[] data, int position) {
        // This keeps the caller's array, not a copy, so writes through data reach the caller.
        this.data = data;
        this.position = position;
    }
}
