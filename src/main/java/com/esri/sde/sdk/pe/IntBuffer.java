package com.esri.sde.sdk.pe;

/**
 * A position in an int array. get(i) reads the value i places past the position.
 */
final class IntBuffer {
    int[] data;
    int position;

    void set(int[] data, int position) {
        this.data = data;
        this.position = position;
    }

    int get(int offset) {
        // Only the array's own bounds check applies; position + offset must lie within data.
        return data[position + offset];
    }
}
