package com.esri.sde.sdk.pe;

/**
 * One subfile of an NTv2 grid as Ntv2Grids reads it: its header values, its place in the file and
 * in the loaded arrays, and its links to its parent and children. minLat, maxLat and latStep hold
 * its south and north latitude and latitude step, maxLon, minLon and lonStep its east and west
 * longitude and longitude step: positive west and in the file's unit as read from the file, east
 * positive and in degrees as read back from the loaded arrays.
 */
final class GridSubfile implements Cloneable {
    String name;
    String parentName;
    int index;
    int parentIndex;
    int childCount;
    int[] children;
    int recordCount;
    int cols;
    int rows;
    int dataOffset;
    int floatOffset;
    double minLat;
    double maxLat;
    double maxLon;
    double minLon;
    double latStep;
    double lonStep;

    /**
     * A copy of the subfile that shares its children array.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, as the class implements Cloneable.
            throw new InternalError(e);
        }
    }
}
