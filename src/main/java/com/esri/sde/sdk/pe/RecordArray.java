package com.esri.sde.sdk.pe;

/**
 * An array of grid subfiles with the number of records filled so far.
 */
final class RecordArray {
    GridSubfile[] records;
    int count;

    /**
     * The array and its fill count are replaced together, so the two always match.
     */
    void set(GridSubfile[] records, int count) {
        this.records = records;
        this.count = count;
    }

    GridSubfile get(int index) {
        return records[index];
    }
}
