package com.esri.sde.sdk.pe;

/**
 * One subfile of an NTv2 grid as Ntv2Grids reads it: its header values, its place in the file and
 * in the loaded arrays, and its links to its parent and children. The bounds and steps carry the
 * names the lookup gives them (see Ntv2Grids): minLon, maxLon and lonStep hold the file's south
 * and north latitude and latitude step, maxLat, minLat and latStep its east and west longitude
 * and longitude step.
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
    double minLon;
    double maxLon;
    double maxLat;
    double minLat;
    double lonStep;
    double latStep;

    /**
     * A copy of the subfile that shares its children array.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }
}
