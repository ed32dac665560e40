package com.esri.sde.sdk.pe;

/**
 * A position in a float array. get(i) reads the value i places past the position.
 */
final class ArrayCursor {
    float[] data;
    int position;

    void set(float[] data, int position) {
        this.data = data;
        this.position = position;
    }

    float get() {
        return data[position];
    }

    float get(int offset) {
        return data[position + offset];
    }
}
