/*
 * Loads NTv2 .gsb grid-shift files into three flat arrays and moves (lon, lat) points in radians
 * by the shifts they hold, either forward or inverse. readHeader parses the overview fields and
 * reports record width, byte order, units and a field-count check. readGridFile then reads the
 * subfile headers, links children to parents by name, and writes a packed int layout, six
 * degree-scaled doubles per subfile, and the node shifts in arc seconds. shiftArrays and
 * shiftBuffers rebuild the subfile tree from those arrays, descend to the nested subfile that
 * holds each point, and interpolate its shift; iterateArrays and iterateBuffers invert that shift
 * by fixed-point iteration on the same lookup. The inner FileSource, DirectShifter and
 * IterativeShifter classes are the entry points: they work on arrays the caller passes in or, when
 * any is null, on the file located by gridPath.
 */
package com.esri.sde.sdk.pe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * NTv2 grid-shift support. It reads .gsb files into three flat arrays (ints, floats, doubles) and
 * shifts latitude/longitude points forward or inversely by interpolating within the densest
 * subfile that covers each point. Points are (lon, lat) pairs in radians. Longitudes are east
 * positive here: the file's west-positive longitude bounds are stored negated, and its
 * west-positive longitude shifts are subtracted.
 */
final class Ntv2Grids {
    /**
     * Each factory builds a new Ntv2Grids because the shifter and source types are inner classes
     * and need an enclosing instance; Ntv2Grids declares no fields, so the instances share no
     * state.
     */
    static CoordFunction newIterativeShifter() {
        return new Ntv2Grids().new IterativeShifter();
    }

    static CoordFunction newDirectShifter() {
        return new Ntv2Grids().new DirectShifter();
    }

    static GridSource newFileGridSource() {
        return new Ntv2Grids().new FileSource();
    }

    /**
     * Reads the whole grid file at path into a GridData laid out as the shift methods expect. It
     * returns null when the header field check fails or a column of shift records comes back
     * short. I/O errors are caught inside, including a missing file because FileNotFoundException
     * is an IOException. They are printed and also end in null, so the declared exceptions do not
     * escape from this body.
     */
    static GridData readGridFile(String path, boolean option) throws FileNotFoundException, IOException {
        int flag = PeObject.flag;
        GridData grid = new GridData();
        ArrayCursor lonCursor = new ArrayCursor();
        ArrayCursor latCursor = new ArrayCursor();
        ArrayCursor subfileCursor = new ArrayCursor();
        ArrayCursor recordCursor = new ArrayCursor();
        float shiftScale = 0.0F;
        double extentScale = 0.0;
        RecordArray subfiles = new RecordArray();
        ArrayCursor columnBuffer = new ArrayCursor();
        try {
            File file = new File(path);
            // This reader serves the header pass only. It is closed and replaced by a fresh one
            // for each subfile's data, and each early return below closes the current reader
            // first.
            BinaryGridReader reader = new BinaryGridReader(new FileInputStream(file));
            // readHeader consumes the overview fields, so the next reads from the same reader
            // start on the first subfile header.
            GridHeader header = readHeader(reader);
            int subfileCount = header.subfileCount;
            int unitCode = header.unitCode;
            boolean hasExtraRecord = header.hasExtraRecord;
            boolean byteSwapped = header.byteSwapped;
            int parsedRecords = header.parsedRecords;
            boolean longRecords = header.longRecords;
            // parsedRecords is 0 when the file's first count disagrees with the 11 overview fields
            // readHeader read, and the file is then rejected before any subfile is parsed.
            if (parsedRecords == 0) {
                reader.close();
                return null;
            }
            int headerSize;
            int subHeaderSize;
            // These sizes are byte lengths used only to place each subfile's shift records. When
            // the extra int word is present, both headers are 176 bytes; otherwise the overview
            // header is 164 bytes and each subfile header is 172 bytes.
            if (hasExtraRecord) {
                headerSize = 176;
                subHeaderSize = 176;
                if (flag != 0) {
                    headerSize = 164;
                    subHeaderSize = 172;
                }
            } else {
                headerSize = 164;
                subHeaderSize = 172;
            }
            int floatSize = 4;
            // One GridSubfile per header, kept in file order; that position becomes each subfile's
            // index and is the number used for every parent and child link written to intData.
            subfiles.set(new GridSubfile[subfileCount], 0);
            if (subfiles.records == null) {
                reader.close();
                return null;
            }
            int lastIndex = subfileCount - 1;
            int index = 0;
            while (index < subfileCount) {
                GridSubfile sub = new GridSubfile();
                int fields = 0;
                // Defaults mean no children, no parent (-1) and no float block (-1) until the
                // linking and offset passes below fill them in.
                sub.childCount = 0;
                sub.index = index;
                sub.parentIndex = -1;
                sub.floatOffset = -1;
                // Each value in the subfile header is preceded by an 8-byte string that is read
                // and dropped. The name and parentName strings are kept for linking, and the two
                // string pairs after them are skipped entirely.
                reader.readString(8);
                sub.name = reader.readString(8);
                fields += 2;
                reader.readString(8);
                sub.parentName = reader.readString(8);
                fields += 2;
                reader.readString(8);
                reader.readString(8);
                fields += 2;
                reader.readString(8);
                reader.readString(8);
                fields += 2;
                reader.readString(8);
                // Bounds and steps are read in the file's units and byte order. They are swapped
                // after the loop and are scaled to degrees only when copied into doubleData.
                sub.minLat = reader.readDouble(longRecords);
                fields += 2;
                reader.readString(8);
                sub.maxLat = reader.readDouble(longRecords);
                fields += 2;
                reader.readString(8);
                sub.maxLon = reader.readDouble(longRecords);
                fields += 2;
                reader.readString(8);
                sub.minLon = reader.readDouble(longRecords);
                fields += 2;
                reader.readString(8);
                sub.latStep = reader.readDouble(longRecords);
                fields += 2;
                reader.readString(8);
                sub.lonStep = reader.readDouble(longRecords);
                fields += 2;
                reader.readString(8);
                // recordCount is the number of grid nodes in this subfile. It is swapped at once,
                // before the skip below, because that skip needs the real count to reach the next
                // header.
                sub.recordCount = reader.readIntField(longRecords);
                fields += 2;
                // With the extra word present, one more int field follows the count and is
                // discarded, which matches the 176-byte subfile header size chosen above.
                if (hasExtraRecord) {
                    reader.readIntField(longRecords);
                }
                if (fields < 22 || fields > 23) {
                    reader.close();
                    return null;
                }
                if (byteSwapped) {
                    sub.recordCount = EndianSwap.swapInt(sub.recordCount);
                }
                // skip the grid records of every subfile but the last one
                if (index < lastIndex) {
                    // Each node record is 16 bytes, so skipping recordCount * 16 bytes lands on
                    // the next subfile header; 100 records skip 1600 bytes. The last subfile's
                    // records are left unread in this pass and are fetched later by reopening the
                    // file at its dataOffset.
                    reader.skip(sub.recordCount * 16L);
                }
                subfiles.records[index] = (GridSubfile) sub.clone();
                index++;
                if (flag != 0) {
                    break;
                }
            }
            // Only the six doubles are swapped here. The record count was already swapped inside
            // the header loop, and the name strings need no swapping.
            if (byteSwapped) {
                int swapIndex = 0;
                do {
                    if (swapIndex >= subfileCount) {
                        break;
                    }
                    GridSubfile swapped = subfiles.get(swapIndex);
                    swapped.minLat = EndianSwap.swap(swapped.minLat);
                    swapped.maxLat = EndianSwap.swap(swapped.maxLat);
                    swapped.maxLon = EndianSwap.swap(swapped.maxLon);
                    swapped.minLon = EndianSwap.swap(swapped.minLon);
                    swapped.latStep = EndianSwap.swap(swapped.latStep);
                    swapped.lonStep = EndianSwap.swap(swapped.lonStep);
                    swapIndex++;
                } while (flag == 0);
            }
            GridSubfile first = subfiles.get(0);
            // cols counts latitude nodes and rows counts longitude nodes. Span over step plus 1.5,
            // truncated, rounds the ratio to the nearest whole number and adds the node on the far
            // edge. For example, a 10-unit latitude span with step 0.5 gives 20 + 1.5 = 21.5,
            // truncated to 21 columns. The ratio is unit-free, so the unscaled file values work
            // here.
            first.cols = (int) (PeMacros.PE_ABS(first.maxLat - first.minLat) / first.latStep + 1.5);
            first.rows = (int) (PeMacros.PE_ABS(first.minLon - first.maxLon) / first.lonStep + 1.5);
            // dataOffset is a byte count passed to skip after beginRecords. The first subfile's
            // records follow the overview header and its own subfile header, so without the extra
            // word they start at 164 + 172 = 336.
            first.dataOffset = headerSize + subHeaderSize;
            first.floatOffset = 0;
            // maxRows tracks the longest column of any subfile, which sizes the column buffer at
            // rows records of four floats.
            int maxRows = first.rows;
            // A record is four 4-byte floats (16 bytes). Only the first two are copied out: index
            // 0 is the latitude shift and index 1 is the longitude shift.
            int recordSize = floatSize * 4;
            int sizeIndex = 1;
            // Each offset depends on the subfile before it, so this pass must run in file order,
            // starting from the second subfile.
            while (sizeIndex < subfileCount) {
                GridSubfile sub = subfiles.get(sizeIndex);
                GridSubfile prev = subfiles.get(sizeIndex - 1);
                sub.cols = (int) (PeMacros.PE_ABS(sub.maxLat - sub.minLat) / sub.latStep + 1.5);
                sub.rows = (int) (PeMacros.PE_ABS(sub.minLon - sub.maxLon) / sub.lonStep + 1.5);
                // The next block of records follows the previous block and this subfile's own
                // header. With the first offset 336 and 100 records in the previous subfile, this
                // gives 336 + 1600 + 172 = 2108.
                sub.dataOffset = prev.dataOffset + prev.recordCount * recordSize + subHeaderSize;
                // Each subfile holds recordCount longitude shifts followed by recordCount latitude
                // shifts in floatData, so with 100 records the next subfile starts 200 floats
                // later.
                sub.floatOffset = prev.floatOffset + prev.recordCount * 2;
                if (sub.rows > maxRows) {
                    maxRows = sub.rows;
                }
                sizeIndex++;
                if (flag != 0) {
                    break;
                }
            }
            // Roots are counted by parent name alone. The parent field is the raw 8-character
            // string, so the comparison includes the trailing spaces and the text must match
            // exactly.
            int rootCount = 0;
            int totalRecords = 0;
            int countIndex = 0;
            while (countIndex < subfileCount) {
                GridSubfile sub = subfiles.get(countIndex);
                if (sub.parentName.equals("NONE    ")) {
                    rootCount++;
                }
                // totalRecords sizes the float block, which holds two floats per node of the
                // subfiles summed here.
                totalRecords += sub.recordCount;
                countIndex++;
                if (flag != 0) {
                    break;
                }
            }
            // Each subfile with a parent name looks for another subfile carrying that name, takes
            // the first match as its parent, and adds one to that parent's childCount. A parent
            // name that matches no other subfile leaves parentIndex at -1.
            int linkIndex = 0;
            while (linkIndex < subfileCount) {
                GridSubfile child = subfiles.get(linkIndex);
                if (!child.parentName.equals("NONE    ")) {
                    int parentPos = 0;
                    do {
                        if (parentPos >= subfileCount) {
                            break;
                        }
                        // A subfile is never linked to itself, even when its parent name equals
                        // its own name.
                        if (parentPos != linkIndex) {
                            GridSubfile parent = subfiles.get(parentPos);
                            if (child.parentName.equals(parent.name)) {
                                parent.childCount++;
                                child.parentIndex = parentPos;
                                if (flag == 0) {
                                    break;
                                }
                            }
                        }
                        parentPos++;
                    } while (flag == 0);
                }
                linkIndex++;
                if (flag != 0) {
                    break;
                }
            }
            // Child lists are rebuilt from the names rather than from parentIndex. Each list
            // collects, in file order, the indices of the other subfiles whose parent name equals
            // this subfile's name.
            int totalChildren = 0;
            int childIndex = 0;
            while (childIndex < subfileCount) {
                GridSubfile sub = subfiles.get(childIndex);
                fillChildren: {
                    if (sub.childCount > 0) {
                        sub.children = new int[sub.childCount];
                        if (sub.children == null) {
                            int releasePos = 0;
                            while (releasePos < subfileCount) {
                                GridSubfile other = subfiles.get(releasePos);
                                if (other.children != null) {
                                    other.children = null;
                                }
                                releasePos++;
                                if (flag != 0) {
                                    break;
                                }
                            }
                            reader.close();
                            return null;
                        }
                        // totalChildren sizes the tail of child indices that intData carries after
                        // each subfile's eight ints.
                        totalChildren += sub.childCount;
                        int filled = 0;
                        int candidatePos = 0;
                        do {
                            if (candidatePos >= subfileCount) {
                                break fillChildren;
                            }
                            if (candidatePos != childIndex && subfiles.get(candidatePos).parentName.equals(sub.name)) {
                                sub.children[filled] = candidatePos;
                                filled++;
                            }
                            candidatePos++;
                        } while (flag == 0);
                    }
                    // This line is reached only when childCount is 0, because a filled list leaves
                    // the block through break fillChildren and skips it.
                    sub.children = null;
                }
                childIndex++;
                if (flag != 0) {
                    break;
                }
            }
            // The int layout has three leading ints (subfile count, unit code, root count), plus
            // eight per subfile, plus one per child link. Two subfiles where one is the child of
            // the other need 3 + 16 + 1 = 20 ints.
            int intLength = 3 + subfileCount * 8 + totalChildren;
            // Two floats (longitude shift, latitude shift) per grid node across all subfiles.
            int floatLength = totalRecords * 2;
            // Six doubles per subfile: minLat, maxLat, maxLon, minLon, latStep, lonStep, all in
            // degrees.
            int doubleLength = 6 * subfileCount;
            grid.intData = new int[intLength];
            grid.floatData = new float[floatLength];
            grid.doubleData = new double[doubleLength];
            if (grid.intData != null && grid.floatData != null && grid.doubleData != null) {
                grid.intData[0] = subfileCount;
                grid.intData[1] = unitCode;
                grid.intData[2] = rootCount;
                // scale of the subfile extents to degrees
                switch (unitCode) {
                    // Seconds are divided by 3600 and minutes by 60, degrees stay as read, and
                    // radians are multiplied by 180 over pi, so every stored bound and step ends
                    // up in degrees.
                    case 1:
                        extentScale = 0.0002777777777777778;
                        if (flag == 0) {
                            break;
                        }
                    case 2:
                        extentScale = 0.016666666666666666;
                        if (flag == 0) {
                            break;
                        }
                    case 3:
                        extentScale = 1.0;
                        if (flag == 0) {
                            break;
                        }
                    case 4:
                        extentScale = 57.29577951308232;
                }
                // The eight ints per subfile are written in this fixed order, and shiftArrays,
                // shiftBuffers, iterateArrays and iterateBuffers read them back in the same order.
                // Both sides must change together.
                int intPos = 3;
                int doublePos = 0;
                int writeIndex = 0;
                while (writeIndex < subfileCount) {
                    GridSubfile sub = subfiles.get(writeIndex);
                    grid.intData[intPos++] = sub.index;
                    grid.intData[intPos++] = sub.parentIndex;
                    grid.intData[intPos++] = sub.childCount;
                    grid.intData[intPos++] = sub.recordCount;
                    grid.intData[intPos++] = sub.cols;
                    grid.intData[intPos++] = sub.rows;
                    grid.intData[intPos++] = sub.dataOffset;
                    grid.intData[intPos++] = sub.floatOffset;
                    // The child indices follow directly after the eight ints. Where the next
                    // subfile's block begins therefore depends on this subfile's childCount, and a
                    // reader must consume exactly that many.
                    if (sub.childCount > 0) {
                        int childPos = 0;
                        do {
                            if (childPos >= sub.childCount) {
                                break;
                            }
                            grid.intData[intPos++] = sub.children[childPos];
                            childPos++;
                        } while (flag == 0);
                    }
                    // Bounds are stored in degrees. The shift methods convert each point from
                    // radians to degrees before comparing, so both sides share one unit.
                    grid.doubleData[doublePos++] = sub.minLat * extentScale;
                    grid.doubleData[doublePos++] = sub.maxLat * extentScale;
                    // The longitude bounds are stored with their sign flipped. The point lookup
                    // compares against them directly, so any change here must be matched there.
                    grid.doubleData[doublePos++] = sub.maxLon * extentScale * -1.0;
                    grid.doubleData[doublePos++] = sub.minLon * extentScale * -1.0;
                    // Steps are scaled but not negated because they are spacings, not positions.
                    // They stay positive for the divisions by lonStep and latStep in the cell
                    // lookup.
                    grid.doubleData[doublePos++] = sub.latStep * extentScale;
                    grid.doubleData[doublePos++] = sub.lonStep * extentScale;
                    writeIndex++;
                    if (flag != 0) {
                        break;
                    }
                }
                columnBuffer.set(new float[maxRows * 4], 0);
                if (columnBuffer.data == null) {
                    grid.intData = null;
                    grid.floatData = null;
                    grid.doubleData = null;
                    int releasePos = 0;
                    while (releasePos < subfileCount) {
                        GridSubfile other = subfiles.get(releasePos);
                        if (other.children != null) {
                            other.children = null;
                        }
                        releasePos++;
                        if (flag != 0) {
                            break;
                        }
                    }
                    reader.close();
                    return null;
                }
                // scale of the shift values to arc seconds
                switch (unitCode) {
                    // Seconds stay as read, minutes are multiplied by 60, degrees by 3600, and
                    // radians by about 206264.81 seconds per radian. The shift methods divide by
                    // 3600 to turn the stored values back into degrees.
                    case 1:
                        shiftScale = 1.0F;
                        if (flag == 0) {
                            break;
                        }
                    case 2:
                        shiftScale = 60.0F;
                        if (flag == 0) {
                            break;
                        }
                    case 3:
                        shiftScale = 3600.0F;
                        if (flag == 0) {
                            break;
                        }
                    case 4:
                        shiftScale = 206264.81F;
                }
                // In the data pass, the file is reopened for each subfile, the reader is moved to
                // the start of the records, and skip moves it to the subfile's dataOffset. Where
                // each block is read from therefore depends only on dataOffset, not on where
                // earlier reads stopped.
                int subIndex = 0;
                while (subIndex < subfileCount) {
                    GridSubfile sub = subfiles.get(subIndex);
                    int cols = sub.cols;
                    int rows = sub.rows;
                    int columnFloats = rows * 4;
                    // subfileCursor marks the start of this subfile's block in floatData, at its
                    // floatOffset.
                    subfileCursor.set(grid.floatData, sub.floatOffset);
                    reader.close();
                    reader = new BinaryGridReader(new FileInputStream(file));
                    reader.beginRecords();
                    reader.skip(sub.dataOffset);
                    int col = 0;
                    // Each pass reads one column, which is the rows records of four floats that
                    // share one latitude, in the order they appear in the file.
                    while (col < cols) {
                        columnBuffer.position = 0;
                        columnBuffer.data = reader.readFloats(columnFloats, longRecords);
                        // If readFloats returns fewer floats than asked for, the file ends before
                        // this subfile's records do. All three arrays are dropped and null is
                        // returned.
                        if (columnBuffer.data.length != columnFloats) {
                            grid.intData = null;
                            grid.floatData = null;
                            grid.doubleData = null;
                            int releasePos = 0;
                            while (releasePos < subfileCount) {
                                GridSubfile other = subfiles.get(releasePos);
                                if (other.children != null) {
                                    other.children = null;
                                }
                                releasePos++;
                                if (flag != 0) {
                                    break;
                                }
                            }
                            reader.close();
                            return null;
                        }
                        // The raw column is swapped before any value is scaled, so the scaling
                        // always sees native floats.
                        if (byteSwapped) {
                            EndianSwap.swap(columnBuffer.data, columnFloats);
                        }
                        recordCursor.set(columnBuffer.data, columnBuffer.position);
                        // Shifts are stored column-major, at col * rows + row within the subfile's
                        // block. The latitude block starts recordCount floats after the longitude
                        // block.
                        lonCursor.set(subfileCursor.data, subfileCursor.position + col * rows);
                        latCursor.set(lonCursor.data, lonCursor.position + sub.recordCount);
                        // The first record of the column is copied outside the loop, and each
                        // later row moves recordCursor on by four floats and each destination
                        // cursor on by one slot. For example, with rows 3, col 2 and floatOffset
                        // 0, the column fills longitude slots 6, 7 and 8.
                        lonCursor.data[lonCursor.position] = columnBuffer.get(1) * shiftScale;
                        latCursor.data[latCursor.position] = columnBuffer.get(0) * shiftScale;
                        int row = 1;
                        while (row < rows) {
                            recordCursor.position += 4;
                            lonCursor.data[++lonCursor.position] = recordCursor.data[recordCursor.position + 1] * shiftScale;
                            latCursor.data[++latCursor.position] = recordCursor.data[recordCursor.position] * shiftScale;
                            row++;
                            if (flag != 0) {
                                break;
                            }
                        }
                        col++;
                        if (flag != 0) {
                            break;
                        }
                    }
                    subIndex++;
                    if (flag != 0) {
                        break;
                    }
                }
                // After the last subfile the reader is closed and the child arrays on the
                // GridSubfile records are dropped, since their indices already sit in intData.
                reader.close();
                columnBuffer.data = null;
                int releasePos = 0;
                while (releasePos < subfileCount) {
                    GridSubfile other = subfiles.get(releasePos);
                    if (other.children != null) {
                        other.children = null;
                    }
                    releasePos++;
                    if (flag != 0) {
                        break;
                    }
                }
                return grid;
            }
            grid.intData = null;
            grid.floatData = null;
            grid.doubleData = null;
            int releasePos = 0;
            while (releasePos < subfileCount) {
                GridSubfile other = subfiles.get(releasePos);
                if (other.children != null) {
                    other.children = null;
                }
                releasePos++;
                if (flag != 0) {
                    break;
                }
            }
            reader.close();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the overview fields from the start of the stream and returns them in a GridHeader:
     * subfile count, unit code, whether an extra int word follows the integer fields, whether
     * values are byte-swapped, whether records are long, and how many fields were read. The field
     * count is 0 when it disagrees with the file's own first count.
     */
    static GridHeader readHeader(BinaryGridReader reader) throws IOException {
        int flag = PeObject.flag;
        GridHeader header = new GridHeader();
        int[] counts = new int[3];
        double[] extents = new double[4];
        int records = 0;
        boolean hasExtraRecord = false;
        int unitCode = 0;
        boolean byteSwapped = false;
        reader.skipBytes(12);
        reader.rewind();
        reader.readString(8);
        // The first count is read with byte order 0 before record width or swapping is known, and
        // its magnitude then decides both, as tested below.
        reader.setByteOrder(0);
        counts[0] = reader.readInt();
        // records counts the overview fields actually read. It reaches 11 by the end, and that
        // total must equal the file's first count.
        records++;
        // A first count above 999999 in magnitude at this width, in either byte order, means the
        // records are wider than assumed, so a word is skipped and the count is re-read as a
        // long-record field. A count that is small once swapped is a byte-swapped file (below).
        if (Math.abs(counts[0]) > 999999 && Math.abs(EndianSwap.swapInt(counts[0])) > 999999) {
            header.longRecords = true;
            reader.skipWord();
            counts[0] = reader.readIntField(header.longRecords);
        }
        reader.beginRecords();
        // The word after the first count decides the layout. Zero sets hasExtraRecord and is
        // followed by an 8-byte string, while any other value is followed by one more int field.
        // In both cases counts[1] is read next.
        padding: {
            if (reader.readIntField(header.longRecords) == 0) {
                hasExtraRecord = true;
                reader.readString(8);
                if (flag == 0) {
                    break padding;
                }
            }
            reader.readIntField(header.longRecords);
        }
        counts[1] = reader.readIntField(header.longRecords);
        records++;
        // With the extra word present, each count read here is followed by one int field that is
        // discarded.
        if (hasExtraRecord) {
            reader.readIntField(header.longRecords);
        }
        reader.readString(8);
        counts[2] = reader.readIntField(header.longRecords);
        records++;
        if (hasExtraRecord) {
            reader.readIntField(header.longRecords);
        }
        reader.readString(8);
        // The unit label is an 8-character, space-padded string. Only the four exact spellings
        // below are recognized; any other leaves unitCode at 0.
        String units = reader.readString(8);
        records++;
        unitName: {
            if (units.equals("SECONDS ")) {
                unitCode = 1;
                if (flag == 0) {
                    break unitName;
                }
            }
            if (units.equals("MINUTES ")) {
                unitCode = 2;
                if (flag == 0) {
                    break unitName;
                }
            }
            if (units.equals("DEGREES ")) {
                unitCode = 3;
                if (flag == 0) {
                    break unitName;
                }
            }
            if (units.equals("RADIANS ")) {
                unitCode = 4;
            }
        }
        // These three label/value pairs are read and dropped, and each pair counts as one field.
        reader.readString(8);
        reader.readString(8);
        records++;
        reader.readString(8);
        reader.readString(8);
        records++;
        reader.readString(8);
        reader.readString(8);
        records++;
        reader.readString(8);
        // The four overview extents are read so that the stream moves past them and the field
        // count reaches 11. They are swapped below along with the counts.
        extents[0] = reader.readDouble(header.longRecords);
        records++;
        reader.readString(8);
        extents[1] = reader.readDouble(header.longRecords);
        records++;
        reader.readString(8);
        extents[2] = reader.readDouble(header.longRecords);
        records++;
        reader.readString(8);
        extents[3] = reader.readDouble(header.longRecords);
        records++;
        // A first count above 999999 as read marks a byte-swapped file, so all three counts and
        // the four extents are swapped to native values before the count check. A count of 11
        // stored in the other byte order reads as 184549376 and swaps back to 11.
        if (counts[0] > 999999) {
            byteSwapped = true;
        }
        if (byteSwapped) {
            EndianSwap.swap(counts, 3);
            EndianSwap.swap(extents, 4);
        }
        // A mismatch between the field count and the first count sets parsedRecords to 0, and
        // readGridFile then returns null.
        if (records != counts[0]) {
            records = 0;
        }
        header.subfileCount = counts[2];
        header.unitCode = unitCode;
        header.hasExtraRecord = hasExtraRecord;
        header.byteSwapped = byteSwapped;
        header.parsedRecords = records;
        return header;
    }

    /**
     * Builds the full path of a .gsb file under the data home. It drops a leading dataset_ prefix
     * in any letter case, turns the last slash into the platform separator, and appends .gsb
     * unless the name already ends with it (a case-sensitive test). Name dataset_ab/cd with folder
     * ntv2 and separator / gives the home path followed by ntv2/ab/cd.gsb. When
     * PeDataHome.getPath() is null, the result is an empty string, which callers treat as no file.
     */
    static String gridPath(String name, String folder) {
        String separator = System.getProperty("file.separator");
        String path = "";
        String fileName;
        if (name.toLowerCase().startsWith("dataset_")) {
            fileName = name.substring("dataset_".length());
            if (PeObject.flag != 0) {
                fileName = name;
            }
        } else {
            fileName = name;
        }
        // Only a slash after the first character is rewritten. A name starting with a slash or
        // containing none keeps its form, and earlier slashes stay as they are.
        int slash = fileName.lastIndexOf("/");
        if (slash > 0) {
            String directory = fileName.substring(0, slash);
            String baseName = fileName.substring(slash + 1);
            fileName = directory + separator + baseName;
        }
        if (!fileName.endsWith(".gsb")) {
            fileName = fileName.concat(".gsb");
        }
        String home = PeDataHome.getPath();
        if (home != null) {
            // home and folder are joined with nothing between them, so any separator at that point
            // has to come from the home path itself.
            path = home + folder + separator + fileName;
        }
        return path;
    }

    static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Applies the forward grid shift in place to count points in coords, stored as (lon, lat)
     * pairs in radians. It returns how many points fell inside a grid. Points outside every root
     * subfile are left untouched. The arrays must have the layout written by readGridFile.
     */
    static int shiftArrays(int[] intData, float[] floatData, double[] doubleData, int count, double[] coords) {
        int flag = PeObject.flag;
        GridSubfile candidate = null;
        double v10 = 0.0;
        double v00 = 0.0;
        double v11 = 0.0;
        double v01 = 0.0;
        // The int layout opens with subfile count, unit code and root count, so per-subfile
        // decoding starts at index 3, mirroring the writer in readGridFile.
        int subfileCount = intData[0];
        int rootCount = intData[2];
        GridSubfile[] subfiles = new GridSubfile[subfileCount];
        if (subfiles == null) {
            return 0;
        }
        int intPos = 3;
        int doublePos = 0;
        int index = 0;
        // Each subfile is rebuilt from its eight ints, its child indices and its six doubles,
        // consuming both arrays strictly in order. A childCount that disagrees with the stored
        // indices would misalign every later read.
        while (index < subfileCount) {
            GridSubfile sub;
            subfiles[index] = sub = new GridSubfile();
            sub.index = intData[intPos++];
            sub.parentIndex = intData[intPos++];
            sub.childCount = intData[intPos++];
            sub.recordCount = intData[intPos++];
            sub.cols = intData[intPos++];
            sub.rows = intData[intPos++];
            sub.dataOffset = intData[intPos++];
            sub.floatOffset = intData[intPos++];
            fillChildren: {
                if (sub.childCount > 0) {
                    sub.children = new int[sub.childCount];
                    if (sub.children == null) {
                        int releasePos = 0;
                        while (releasePos < subfileCount) {
                            GridSubfile other = subfiles[releasePos];
                            if (other.children != null) {
                                other.children = null;
                            }
                            releasePos++;
                            if (flag != 0) {
                                break;
                            }
                        }
                        return 0;
                    }
                    int childPos = 0;
                    do {
                        if (childPos >= sub.childCount) {
                            break fillChildren;
                        }
                        sub.children[childPos] = intData[intPos++];
                        childPos++;
                    } while (flag == 0);
                }
                // This line is reached only for subfiles without children, because a filled list
                // leaves the block through break fillChildren.
                sub.children = null;
            }
            sub.minLat = doubleData[doublePos++];
            sub.maxLat = doubleData[doublePos++];
            sub.maxLon = doubleData[doublePos++];
            sub.minLon = doubleData[doublePos++];
            sub.latStep = doubleData[doublePos++];
            sub.lonStep = doubleData[doublePos++];
            index++;
            if (flag != 0) {
                break;
            }
        }
        // Roots are the subfiles whose parentIndex is -1. Only they are tested first for each
        // point, and deeper subfiles are reached through their child lists.
        GridSubfile[] roots = new GridSubfile[rootCount];
        if (roots == null) {
            int releasePos = 0;
            while (releasePos < subfileCount) {
                GridSubfile other = subfiles[releasePos];
                if (other.children != null) {
                    other.children = null;
                }
                releasePos++;
                if (flag != 0) {
                    break;
                }
            }
            return 0;
        }
        int rootPos = 0;
        int scanPos = 0;
        while (scanPos < subfileCount) {
            GridSubfile sub = subfiles[scanPos];
            if (sub.parentIndex == -1) {
                roots[rootPos++] = sub;
            }
            scanPos++;
            if (flag != 0) {
                break;
            }
        }
        // Points arrive in radians but are compared and interpolated in degrees, the unit of the
        // stored bounds and steps.
        double toRadians = 0.017453292519943295;
        double toDegrees = 57.29577951308232;
        int shifted = 0;
        int point = 0;
        points: while (point < count) {
            double lon = coords[point * 2 + 0] * toDegrees;
            double lat = coords[point * 2 + 1] * toDegrees;
            // 1: inside, 2: on the north edge, 3: on the west edge, 4: on the north-west corner, 5: not found
            int match = 5;
            // Roots are tried in order. An interior hit ends the scan at once, while an edge hit
            // is kept only until a later root matches with a lower code, so interior beats north
            // edge, which beats west edge, which beats the corner.
            int rootIndex = 0;
            while (true) {
                search: {
                    if (rootIndex < rootCount) {
                        GridSubfile root = roots[rootIndex];
                        // Interior means east edge inclusive, west edge exclusive, south edge
                        // inclusive and north edge exclusive. The north and west edges are handled
                        // as special cases so that the lookup never reads a node beyond the grid.
                        if (lon <= root.maxLon && lon > root.minLon && lat >= root.minLat && lat < root.maxLat && match > 1) {
                            candidate = root;
                            match = 1;
                            if (flag == 0) {
                                break search;
                            }
                        }
                        edges: {
                            // North edge, meaning lat equals maxLat exactly. With minLat 40,
                            // maxLat 50 and latStep 0.5, such a point has col 20, the last of 21
                            // columns, so no column lies north of it.
                            if (lon <= root.maxLon && lon > root.minLon && lat == root.maxLat && match > 2) {
                                candidate = root;
                                match = 2;
                                if (flag == 0) {
                                    break edges;
                                }
                            }
                            // West edge, meaning lon equals minLon exactly. With maxLon 50, minLon
                            // 40 and lonStep 0.5, such a point has row 20, the last of 21 rows
                            // counted from the east bound.
                            if (lon == root.minLon && lat >= root.minLat && lat < root.maxLat && match > 3) {
                                candidate = root;
                                match = 3;
                                if (flag == 0) {
                                    break edges;
                                }
                            }
                            // Corner, meaning both coordinates sit exactly on the bounds, so the
                            // single node at the last row and last column supplies the whole
                            // shift.
                            if (lon == root.minLon && lat == root.maxLat && match > 4) {
                                candidate = root;
                                match = 4;
                            }
                        }
                        rootIndex++;
                        if (flag == 0) {
                            continue;
                        }
                    }
                }
                // match 5 means no root holds the point. It then keeps its input value and is not
                // counted.
                if (match != 5) {
                    GridSubfile grid = candidate;
                    candidate = null;
                    int childMatch = 5;
                    int descended = 1;
                    // Among the current grid's children, an interior match moves into that child
                    // at once and restarts the scan there, while an edge match is kept as later
                    // siblings are checked. The loop repeats while the last scan moved, so match
                    // finally describes the nested subfile chosen, not the root.
                    descend: while (grid.childCount > 0 && descended != 0) {
                        descended = 0;
                        childMatch = 5;
                        int childPos = 0;
                        do {
                            if (childPos >= grid.childCount) {
                                continue descend;
                            }
                            candidate = subfiles[grid.children[childPos]];
                            if (lon <= candidate.maxLon && lon > candidate.minLon && lat >= candidate.minLat && lat < candidate.maxLat && childMatch > 1) {
                                descended = 1;
                                grid = candidate;
                                childMatch = 1;
                                match = 1;
                                if (flag == 0) {
                                    continue descend;
                                }
                            }
                            childEdges: {
                                if (lon <= candidate.maxLon && lon > candidate.minLon && lat == candidate.maxLat && childMatch > 2) {
                                    descended = 1;
                                    grid = candidate;
                                    childMatch = 2;
                                    match = 2;
                                    if (flag == 0) {
                                        break childEdges;
                                    }
                                }
                                if (lon == candidate.minLon && lat >= candidate.minLat && lat < candidate.maxLat && childMatch > 3) {
                                    descended = 1;
                                    grid = candidate;
                                    childMatch = 3;
                                    match = 3;
                                    if (flag == 0) {
                                        break childEdges;
                                    }
                                }
                                if (lon == candidate.minLon && lat == candidate.maxLat && childMatch > 4) {
                                    descended = 1;
                                    grid = candidate;
                                    childMatch = 4;
                                    match = 4;
                                }
                            }
                            childPos++;
                        } while (flag == 0);
                        break;
                    }
                    // The chosen subfile's longitude block starts at its floatOffset, and its
                    // latitude block starts recordCount floats later, as readGridFile laid them
                    // out.
                    int lonOffset = grid.floatOffset;
                    int latOffset = lonOffset + grid.recordCount;
                    // Rows count from the eastern bound and columns from the southern bound. For
                    // example, with maxLon 50, lon 49.75 and lonStep 0.5, row = 0.5, giving
                    // rowIndex 0 and rowFrac 0.5.
                    double row = (grid.maxLon - lon) / grid.lonStep;
                    double col = (lat - grid.minLat) / grid.latStep;
                    int rowIndex = (int) row;
                    int colIndex = (int) col;
                    double rowFrac = row - rowIndex;
                    double colFrac = col - colIndex;
                    // Nodes are column-major within a block, so +1 reaches the next row one
                    // lonStep west and +rows reaches the next column one latStep north.
                    int lonCell = lonOffset + colIndex * grid.rows + rowIndex;
                    // On the north edge there is no column beyond, so that column's values
                    // repeat the current one. On the west edge there is no row beyond, so the row
                    // repeats. In the corner case all four values are the same node.
                    switch (match) {
                        // v00 is the node at (rowIndex, colIndex), v10 the node one row west, v01
                        // the node one column north, and v11 the node diagonal to v00.
                        case 1:
                            v00 = floatData[lonCell];
                            v10 = floatData[lonCell + 1];
                            lonCell += grid.rows;
                            v01 = floatData[lonCell];
                            v11 = floatData[lonCell + 1];
                            if (flag == 0) {
                                break;
                            }
                        // With the northern pair copied from the southern one, the colFrac terms
                        // cancel and the result depends only on rowFrac.
                        case 2:
                            v00 = floatData[lonCell];
                            v10 = floatData[lonCell + 1];
                            v01 = v00;
                            v11 = v10;
                            if (flag == 0) {
                                break;
                            }
                        // With the western pair copied from the eastern one, the rowFrac terms
                        // cancel and the result depends only on colFrac.
                        case 3:
                            v00 = floatData[lonCell];
                            v10 = v00;
                            v01 = floatData[lonCell + grid.rows];
                            v11 = v01;
                            if (flag == 0) {
                                break;
                            }
                        case 4:
                            v00 = floatData[lonCell];
                            v10 = v00;
                            v01 = v00;
                            v11 = v00;
                    }
                    // Bilinear interpolation between the four nodes. With v00 1, v10 3, v01 5, v11
                    // 7 and both fractions 0.5, this gives 1 + 1 + 2 + 0 = 4, the mean of the four
                    // values.
                    double lonShift = v00 + (v10 - v00) * rowFrac + (v01 - v00) * colFrac + (v11 - v10 - v01 + v00) * rowFrac * colFrac;
                    // The latitude shift uses the same cell position and the same case, applied
                    // within the latitude block.
                    int latCell = latOffset + colIndex * grid.rows + rowIndex;
                    switch (match) {
                        case 1:
                            v00 = floatData[latCell];
                            v10 = floatData[latCell + 1];
                            latCell += grid.rows;
                            v01 = floatData[latCell];
                            v11 = floatData[latCell + 1];
                            if (flag == 0) {
                                break;
                            }
                        case 2:
                            v00 = floatData[latCell];
                            v10 = floatData[latCell + 1];
                            v01 = v00;
                            v11 = v10;
                            if (flag == 0) {
                                break;
                            }
                        case 3:
                            v00 = floatData[latCell];
                            v10 = v00;
                            v01 = floatData[latCell + grid.rows];
                            v11 = v01;
                            if (flag == 0) {
                                break;
                            }
                        case 4:
                            v00 = floatData[latCell];
                            v10 = v00;
                            v01 = v00;
                            v11 = v00;
                    }
                    double latShift = v00 + (v10 - v00) * rowFrac + (v01 - v00) * colFrac + (v11 - v10 - v01 + v00) * rowFrac * colFrac;
                    // Shifts are in arc seconds, so they are divided by 3600 to get degrees.
                    // Longitude subtracts the shift and latitude adds it, and the inverse
                    // iteration uses the same signs.
                    coords[point * 2 + 0] = PeMath.delta((lon - lonShift / 3600.0) * toRadians);
                    coords[point * 2 + 1] = (lat + latShift / 3600.0) * toRadians;
                    // Only points that fell inside a grid are counted, and points with no match
                    // keep their input values.
                    shifted++;
                }
                point++;
                if (flag != 0) {
                    break;
                }
                continue points;
            }
            break;
        }
        // The child arrays of the rebuilt subfiles are dropped before the count is returned.
        int releasePos = 0;
        while (releasePos < subfileCount) {
            GridSubfile other = subfiles[releasePos];
            if (other.children != null) {
                other.children = null;
            }
            releasePos++;
            if (flag != 0) {
                break;
            }
        }
        return shifted;
    }

    /**
     * Follows the same steps as shiftArrays but reads the layout through cursor objects. The float
     * block is addressed from floats.position, so the shifts may sit at an offset inside a larger
     * array. The int and double cursors are set to positions 3 and 0 here, whatever they held
     * before. Points in coords are shifted in place, and the number that fell inside a grid is
     * returned.
     */
    static int shiftBuffers(IntBuffer ints, ArrayCursor floats, DoubleBuffer doubles, int count, double[] coords) {
        int flag = PeObject.flag;
        RecordArray subfiles = new RecordArray();
        RecordArray roots = new RecordArray();
        GridSubfile candidate = null;
        ArrayCursor lonCursor = new ArrayCursor();
        ArrayCursor latCursor = new ArrayCursor();
        ArrayCursor cellCursor = new ArrayCursor();
        double v10 = 0.0;
        double v00 = 0.0;
        double v11 = 0.0;
        double v01 = 0.0;
        int subfileCount = ints.get(0);
        int rootCount = ints.get(2);
        subfiles.set(new GridSubfile[subfileCount], 0);
        if (subfiles == null) {
            return 0;
        }
        // These assignments move the caller's cursors, which rest just past the last int and
        // double read once the subfiles are rebuilt.
        ints.position = 3;
        doubles.position = 0;
        int index = 0;
        while (index < subfileCount) {
            GridSubfile sub = new GridSubfile();
            sub.index = ints.data[ints.position++];
            sub.parentIndex = ints.data[ints.position++];
            sub.childCount = ints.data[ints.position++];
            sub.recordCount = ints.data[ints.position++];
            sub.cols = ints.data[ints.position++];
            sub.rows = ints.data[ints.position++];
            sub.dataOffset = ints.data[ints.position++];
            sub.floatOffset = ints.data[ints.position++];
            fillChildren: {
                if (sub.childCount > 0) {
                    sub.children = new int[sub.childCount];
                    if (sub.children == null) {
                        int releasePos = 0;
                        while (releasePos < subfileCount) {
                            GridSubfile other = subfiles.get(releasePos);
                            if (other.children != null) {
                                other.children = null;
                            }
                            releasePos++;
                            if (flag != 0) {
                                break;
                            }
                        }
                        return 0;
                    }
                    int childPos = 0;
                    do {
                        if (childPos >= sub.childCount) {
                            break fillChildren;
                        }
                        sub.children[childPos] = ints.data[ints.position++];
                        childPos++;
                    } while (flag == 0);
                }
                sub.children = null;
            }
            sub.minLat = doubles.data[doubles.position++];
            sub.maxLat = doubles.data[doubles.position++];
            sub.maxLon = doubles.data[doubles.position++];
            sub.minLon = doubles.data[doubles.position++];
            sub.latStep = doubles.data[doubles.position++];
            sub.lonStep = doubles.data[doubles.position++];
            // subfiles stores the rebuilt records, and child links are later resolved by index
            // through subfiles.get.
            subfiles.records[index] = (GridSubfile) sub.clone();
            index++;
            if (flag != 0) {
                break;
            }
        }
        roots.set(new GridSubfile[rootCount], 0);
        if (roots.records == null) {
            int releasePos = 0;
            while (releasePos < subfileCount) {
                GridSubfile other = subfiles.get(releasePos);
                if (other.children != null) {
                    other.children = null;
                }
                releasePos++;
                if (flag != 0) {
                    break;
                }
            }
            return 0;
        }
        roots.count = 0;
        int scanPos = 0;
        while (scanPos < subfileCount) {
            GridSubfile sub = subfiles.get(scanPos);
            if (sub.parentIndex == -1) {
                // The root list is filled through roots.count, with one entry for each subfile
                // whose parentIndex is -1.
                roots.records[roots.count++] = (GridSubfile) sub.clone();
            }
            scanPos++;
            if (flag != 0) {
                break;
            }
        }
        double toRadians = 0.017453292519943295;
        double toDegrees = 57.29577951308232;
        int shifted = 0;
        int point = 0;
        points: while (point < count) {
            double lon = coords[point * 2 + 0] * toDegrees;
            double lat = coords[point * 2 + 1] * toDegrees;
            // 1: inside, 2: on the north edge, 3: on the west edge, 4: on the north-west corner, 5: not found
            int match = 5;
            roots.count = 0;
            int rootIndex = 0;
            while (true) {
                search: {
                    if (rootIndex < rootCount) {
                        GridSubfile root = roots.get(rootIndex);
                        if (lon <= root.maxLon && lon > root.minLon && lat >= root.minLat && lat < root.maxLat && match > 1) {
                            candidate = root;
                            match = 1;
                            if (flag == 0) {
                                break search;
                            }
                        }
                        edges: {
                            if (lon <= root.maxLon && lon > root.minLon && lat == root.maxLat && match > 2) {
                                candidate = root;
                                match = 2;
                                if (flag == 0) {
                                    break edges;
                                }
                            }
                            if (lon == root.minLon && lat >= root.minLat && lat < root.maxLat && match > 3) {
                                candidate = root;
                                match = 3;
                                if (flag == 0) {
                                    break edges;
                                }
                            }
                            if (lon == root.minLon && lat == root.maxLat && match > 4) {
                                candidate = root;
                                match = 4;
                            }
                        }
                        rootIndex++;
                        if (flag == 0) {
                            continue;
                        }
                    }
                }
                if (match != 5) {
                    GridSubfile grid = candidate;
                    candidate = null;
                    int childMatch = 5;
                    int descended = 1;
                    descend: while (grid.childCount > 0 && descended != 0) {
                        descended = 0;
                        childMatch = 5;
                        int childPos = 0;
                        do {
                            if (childPos >= grid.childCount) {
                                continue descend;
                            }
                            candidate = subfiles.get(grid.children[childPos]);
                            if (lon <= candidate.maxLon && lon > candidate.minLon && lat >= candidate.minLat && lat < candidate.maxLat && childMatch > 1) {
                                descended = 1;
                                grid = candidate;
                                childMatch = 1;
                                match = 1;
                                if (flag == 0) {
                                    continue descend;
                                }
                            }
                            childEdges: {
                                if (lon <= candidate.maxLon && lon > candidate.minLon && lat == candidate.maxLat && childMatch > 2) {
                                    descended = 1;
                                    grid = candidate;
                                    childMatch = 2;
                                    match = 2;
                                    if (flag == 0) {
                                        break childEdges;
                                    }
                                }
                                if (lon == candidate.minLon && lat >= candidate.minLat && lat < candidate.maxLat && childMatch > 3) {
                                    descended = 1;
                                    grid = candidate;
                                    childMatch = 3;
                                    match = 3;
                                    if (flag == 0) {
                                        break childEdges;
                                    }
                                }
                                if (lon == candidate.minLon && lat == candidate.maxLat && childMatch > 4) {
                                    descended = 1;
                                    grid = candidate;
                                    childMatch = 4;
                                    match = 4;
                                }
                            }
                            childPos++;
                        } while (flag == 0);
                        break;
                    }
                    // lonCursor and latCursor mark the subfile's two blocks relative to
                    // floats.position. cellCursor is then placed on the cell's first node and
                    // moved by grid.rows for the northern pair, matching the index arithmetic in
                    // shiftArrays.
                    lonCursor.set(floats.data, floats.position + grid.floatOffset);
                    latCursor.set(floats.data, floats.position + grid.floatOffset + grid.recordCount);
                    double row = (grid.maxLon - lon) / grid.lonStep;
                    double col = (lat - grid.minLat) / grid.latStep;
                    int rowIndex = (int) row;
                    int colIndex = (int) col;
                    double rowFrac = row - rowIndex;
                    double colFrac = col - colIndex;
                    cellCursor.set(lonCursor.data, lonCursor.position + colIndex * grid.rows + rowIndex);
                    switch (match) {
                        case 1:
                            v00 = cellCursor.get();
                            v10 = cellCursor.get(1);
                            cellCursor.position += grid.rows;
                            v01 = cellCursor.get();
                            v11 = cellCursor.get(1);
                            if (flag == 0) {
                                break;
                            }
                        case 2:
                            v00 = cellCursor.get();
                            v10 = cellCursor.get(1);
                            v01 = v00;
                            v11 = v10;
                            if (flag == 0) {
                                break;
                            }
                        case 3:
                            v00 = cellCursor.get();
                            v10 = v00;
                            v01 = cellCursor.get(grid.rows);
                            v11 = v01;
                            if (flag == 0) {
                                break;
                            }
                        case 4:
                            v00 = cellCursor.get();
                            v10 = v00;
                            v01 = v00;
                            v11 = v00;
                    }
                    // This is the same bilinear formula as in shiftArrays, and the result is in
                    // arc seconds.
                    double lonShift = v00 + (v10 - v00) * rowFrac + (v01 - v00) * colFrac + (v11 - v10 - v01 + v00) * rowFrac * colFrac;
                    cellCursor.set(latCursor.data, latCursor.position + colIndex * grid.rows + rowIndex);
                    switch (match) {
                        case 1:
                            v00 = cellCursor.get();
                            v10 = cellCursor.get(1);
                            cellCursor.position += grid.rows;
                            v01 = cellCursor.get();
                            v11 = cellCursor.get(1);
                            if (flag == 0) {
                                break;
                            }
                        case 2:
                            v00 = cellCursor.get();
                            v10 = cellCursor.get(1);
                            v01 = v00;
                            v11 = v10;
                            if (flag == 0) {
                                break;
                            }
                        case 3:
                            v00 = cellCursor.get();
                            v10 = v00;
                            v01 = cellCursor.get(grid.rows);
                            v11 = v01;
                            if (flag == 0) {
                                break;
                            }
                        case 4:
                            v00 = cellCursor.get();
                            v10 = v00;
                            v01 = v00;
                            v11 = v00;
                    }
                    double latShift = v00 + (v10 - v00) * rowFrac + (v01 - v00) * colFrac + (v11 - v10 - v01 + v00) * rowFrac * colFrac;
                    // The longitude shift is subtracted and the latitude shift added, both after
                    // dividing by 3600, as in shiftArrays.
                    coords[point * 2 + 0] = PeMath.delta((lon - lonShift / 3600.0) * toRadians);
                    coords[point * 2 + 1] = (lat + latShift / 3600.0) * toRadians;
                    shifted++;
                }
                point++;
                if (flag != 0) {
                    break;
                }
                continue points;
            }
            break;
        }
        int releasePos = 0;
        while (releasePos < subfileCount) {
            GridSubfile other = subfiles.get(releasePos);
            if (other.children != null) {
                other.children = null;
            }
            releasePos++;
            if (flag != 0) {
                break;
            }
        }
        return shifted;
    }

    /**
     * Reads the whole grid file on each call, since nothing is cached here, and shifts the points
     * with shiftArrays. When the file cannot be read, 0 is returned and coords stays unchanged.
     */
    static int shiftFile(String path, int count, double[] coords) throws FileNotFoundException, IOException {
        int shifted = 0;
        if (new GridData() != null) {
            GridData grid = readGridFile(path, true);
            if (grid != null) {
                shifted = shiftArrays(grid.getIntData(), grid.getFloatData(), grid.getDoubleData(), count, coords);
            }
        }
        return shifted;
    }

    /**
     * Applies the inverse grid shift in place. For each (lon, lat) point in radians it searches
     * for the point whose forward shift lands on the input, repeating the subfile search and
     * interpolation of shiftArrays at each step. It returns how many points were moved. The arrays
     * must have the layout readGridFile writes.
     */
    static int iterateArrays(int[] intData, float[] floatData, double[] doubleData, int count, double[] coords) {
        int flag = PeObject.flag;
        GridSubfile candidate = null;
        double v10 = 0.0;
        double v00 = 0.0;
        double v11 = 0.0;
        double v01 = 0.0;
        int subfileCount = intData[0];
        int rootCount = intData[2];
        GridSubfile[] subfiles = new GridSubfile[subfileCount];
        if (subfiles == null) {
            return 0;
        }
        int intPos = 3;
        int doublePos = 0;
        int index = 0;
        while (index < subfileCount) {
            GridSubfile sub;
            subfiles[index] = sub = new GridSubfile();
            sub.index = intData[intPos++];
            sub.parentIndex = intData[intPos++];
            sub.childCount = intData[intPos++];
            sub.recordCount = intData[intPos++];
            sub.cols = intData[intPos++];
            sub.rows = intData[intPos++];
            sub.dataOffset = intData[intPos++];
            sub.floatOffset = intData[intPos++];
            fillChildren: {
                if (sub.childCount > 0) {
                    sub.children = new int[sub.childCount];
                    if (sub.children == null) {
                        int releasePos = 0;
                        while (releasePos < subfileCount) {
                            GridSubfile other = subfiles[releasePos];
                            if (other.children != null) {
                                other.children = null;
                            }
                            releasePos++;
                            if (flag != 0) {
                                break;
                            }
                        }
                        return 0;
                    }
                    int childPos = 0;
                    do {
                        if (childPos >= sub.childCount) {
                            break fillChildren;
                        }
                        sub.children[childPos] = intData[intPos++];
                        childPos++;
                    } while (flag == 0);
                }
                sub.children = null;
            }
            sub.minLat = doubleData[doublePos++];
            sub.maxLat = doubleData[doublePos++];
            sub.maxLon = doubleData[doublePos++];
            sub.minLon = doubleData[doublePos++];
            sub.latStep = doubleData[doublePos++];
            sub.lonStep = doubleData[doublePos++];
            index++;
            if (flag != 0) {
                break;
            }
        }
        GridSubfile[] roots = new GridSubfile[rootCount];
        if (roots == null) {
            int releasePos = 0;
            while (releasePos < subfileCount) {
                GridSubfile other = subfiles[releasePos];
                if (other.children != null) {
                    other.children = null;
                }
                releasePos++;
                if (flag != 0) {
                    break;
                }
            }
            return 0;
        }
        int rootPos = 0;
        int scanPos = 0;
        while (scanPos < subfileCount) {
            GridSubfile sub = subfiles[scanPos];
            if (sub.parentIndex == -1) {
                roots[rootPos++] = sub;
            }
            scanPos++;
            if (flag != 0) {
                break;
            }
        }
        double toRadians = 0.017453292519943295;
        double toDegrees = 57.29577951308232;
        int shifted = 0;
        int point = 0;
        while (point < count) {
            double lon = coords[point * 2 + 0] * toDegrees;
            double lat = coords[point * 2 + 1] * toDegrees;
            // The first estimate is the input point itself. lon and lat keep the target that each
            // forward-shifted estimate is compared with.
            double estLon = lon;
            double estLat = lat;
            int iterations = 0;
            int searching = 1;
            // inverse shift: refine the estimate until its forward shift lands on the input point
            iterate: while (searching != 0) {
                // 1: inside, 2: on the north edge, 3: on the west edge, 4: on the north-west corner, 5: not found
                int match = 5;
                // The root search and descent run again on every iteration because a moved
                // estimate can fall into another subfile or another cell.
                int rootIndex = 0;
                while (true) {
                    search: {
                        if (rootIndex < rootCount) {
                            GridSubfile root = roots[rootIndex];
                            if (estLon <= root.maxLon && estLon > root.minLon && estLat >= root.minLat && estLat < root.maxLat && match > 1) {
                                candidate = root;
                                match = 1;
                                if (flag == 0) {
                                    break search;
                                }
                            }
                            edges: {
                                if (estLon <= root.maxLon && estLon > root.minLon && estLat == root.maxLat && match > 2) {
                                    candidate = root;
                                    match = 2;
                                    if (flag == 0) {
                                        break edges;
                                    }
                                }
                                if (estLon == root.minLon && estLat >= root.minLat && estLat < root.maxLat && match > 3) {
                                    candidate = root;
                                    match = 3;
                                    if (flag == 0) {
                                        break edges;
                                    }
                                }
                                if (estLon == root.minLon && estLat == root.maxLat && match > 4) {
                                    candidate = root;
                                    match = 4;
                                }
                            }
                            rootIndex++;
                            if (flag == 0) {
                                continue;
                            }
                        }
                    }
                    if (match != 5) {
                        GridSubfile grid = candidate;
                        candidate = null;
                        int childMatch = 5;
                        int descended = 1;
                        descend: while (grid.childCount > 0 && descended != 0) {
                            descended = 0;
                            childMatch = 5;
                            int childPos = 0;
                            do {
                                if (childPos >= grid.childCount) {
                                    continue descend;
                                }
                                candidate = subfiles[grid.children[childPos]];
                                if (estLon <= candidate.maxLon && estLon > candidate.minLon && estLat >= candidate.minLat && estLat < candidate.maxLat && childMatch > 1) {
                                    descended = 1;
                                    grid = candidate;
                                    childMatch = 1;
                                    match = 1;
                                    if (flag == 0) {
                                        continue descend;
                                    }
                                }
                                childEdges: {
                                    if (estLon <= candidate.maxLon && estLon > candidate.minLon && estLat == candidate.maxLat && childMatch > 2) {
                                        descended = 1;
                                        grid = candidate;
                                        childMatch = 2;
                                        match = 2;
                                        if (flag == 0) {
                                            break childEdges;
                                        }
                                    }
                                    if (estLon == candidate.minLon && estLat >= candidate.minLat && estLat < candidate.maxLat && childMatch > 3) {
                                        descended = 1;
                                        grid = candidate;
                                        childMatch = 3;
                                        match = 3;
                                        if (flag == 0) {
                                            break childEdges;
                                        }
                                    }
                                    if (estLon == candidate.minLon && estLat == candidate.maxLat && childMatch > 4) {
                                        descended = 1;
                                        grid = candidate;
                                        childMatch = 4;
                                        match = 4;
                                    }
                                }
                                childPos++;
                            } while (flag == 0);
                            break;
                        }
                        int lonOffset = grid.floatOffset;
                        int latOffset = lonOffset + grid.recordCount;
                        double row = (grid.maxLon - estLon) / grid.lonStep;
                        double col = (estLat - grid.minLat) / grid.latStep;
                        int rowIndex = (int) row;
                        int colIndex = (int) col;
                        double rowFrac = row - rowIndex;
                        double colFrac = col - colIndex;
                        int lonCell = lonOffset + colIndex * grid.rows + rowIndex;
                        switch (match) {
                            case 1:
                                v00 = floatData[lonCell];
                                v10 = floatData[lonCell + 1];
                                lonCell += grid.rows;
                                v01 = floatData[lonCell];
                                v11 = floatData[lonCell + 1];
                                if (flag == 0) {
                                    break;
                                }
                            case 2:
                                v00 = floatData[lonCell];
                                v10 = floatData[lonCell + 1];
                                v01 = v00;
                                v11 = v10;
                                if (flag == 0) {
                                    break;
                                }
                            case 3:
                                v00 = floatData[lonCell];
                                v10 = v00;
                                v01 = floatData[lonCell + grid.rows];
                                v11 = v01;
                                if (flag == 0) {
                                    break;
                                }
                            case 4:
                                v00 = floatData[lonCell];
                                v10 = v00;
                                v01 = v00;
                                v11 = v00;
                        }
                        double lonShift = v00 + (v10 - v00) * rowFrac + (v01 - v00) * colFrac + (v11 - v10 - v01 + v00) * rowFrac * colFrac;
                        int latCell = latOffset + colIndex * grid.rows + rowIndex;
                        switch (match) {
                            case 1:
                                v00 = floatData[latCell];
                                v10 = floatData[latCell + 1];
                                latCell += grid.rows;
                                v01 = floatData[latCell];
                                v11 = floatData[latCell + 1];
                                if (flag == 0) {
                                    break;
                                }
                            case 2:
                                v00 = floatData[latCell];
                                v10 = floatData[latCell + 1];
                                v01 = v00;
                                v11 = v10;
                                if (flag == 0) {
                                    break;
                                }
                            case 3:
                                v00 = floatData[latCell];
                                v10 = v00;
                                v01 = floatData[latCell + grid.rows];
                                v11 = v01;
                                if (flag == 0) {
                                    break;
                                }
                            case 4:
                                v00 = floatData[latCell];
                                v10 = v00;
                                v01 = v00;
                                v11 = v00;
                        }
                        double latShift = v00 + (v10 - v00) * rowFrac + (v01 - v00) * colFrac + (v11 - v10 - v01 + v00) * rowFrac * colFrac;
                        // Forward shift of the current estimate, with the same signs as
                        // shiftArrays.
                        double shiftedLon = estLon - lonShift / 3600.0;
                        double shiftedLat = estLat + latShift / 3600.0;
                        // The errors are the forward-shifted estimate minus the target, and
                        // subtracting them is one fixed-point step. With target lon 10.0 and a
                        // uniform 3.6-second longitude shift, estimate 10.0 shifts to 9.999,
                        // giving error -0.001 and a next estimate of 10.001. That estimate shifts
                        // to 10.0, the error is 0, and the loop stops at 10.001.
                        double lonError = shiftedLon - lon;
                        double latError = shiftedLat - lat;
                        iterations++;
                        // The loop stops once both errors pass PeMacros.PE_ZERO or after the 51st
                        // iteration. The estimate is not moved again on stopping, so the kept
                        // value is the last one that was shifted and compared.
                        if (PeMacros.PE_ZERO(lonError) && PeMacros.PE_ZERO(latError) || iterations > 50) {
                            searching = 0;
                            if (flag == 0) {
                                continue iterate;
                            }
                        }
                        estLon -= lonError;
                        estLat -= latError;
                        if (flag == 0) {
                            continue iterate;
                        }
                    }
                    // The estimate lies in no grid, so the iteration ends, keeping the estimate as
                    // it was last moved.
                    searching = 0;
                    if (flag != 0) {
                        break;
                    }
                    continue iterate;
                }
                break;
            }
            // A point is written only if at least one iteration found a grid. A point whose first
            // estimate lies outside every root keeps its input value and is not counted. After a
            // later miss, the estimate moved by the previous step is the one written.
            if (iterations > 0) {
                coords[point * 2 + 0] = PeMath.delta(estLon * toRadians);
                coords[point * 2 + 1] = estLat * toRadians;
                shifted++;
            }
            point++;
            if (flag != 0) {
                break;
            }
        }
        int releasePos = 0;
        while (releasePos < subfileCount) {
            GridSubfile other = subfiles[releasePos];
            if (other.children != null) {
                other.children = null;
            }
            releasePos++;
            if (flag != 0) {
                break;
            }
        }
        return shifted;
    }

    /**
     * Cursor-based form of iterateArrays, reading the layout as shiftBuffers does. The floats are
     * addressed from floats.position, and the int and double cursors are reset to 3 and 0 and left
     * past the last values read.
     */
    static int iterateBuffers(IntBuffer ints, ArrayCursor floats, DoubleBuffer doubles, int count, double[] coords) {
        int flag = PeObject.flag;
        RecordArray subfiles = new RecordArray();
        RecordArray roots = new RecordArray();
        GridSubfile candidate = null;
        ArrayCursor lonCursor = new ArrayCursor();
        ArrayCursor latCursor = new ArrayCursor();
        ArrayCursor cellCursor = new ArrayCursor();
        double v10 = 0.0;
        double v00 = 0.0;
        double v11 = 0.0;
        double v01 = 0.0;
        int subfileCount = ints.get(0);
        int rootCount = ints.get(2);
        subfiles.set(new GridSubfile[subfileCount], 0);
        if (subfiles.records == null) {
            return 0;
        }
        ints.position = 3;
        doubles.position = 0;
        int index = 0;
        while (index < subfileCount) {
            GridSubfile sub = new GridSubfile();
            sub.index = ints.data[ints.position++];
            sub.parentIndex = ints.data[ints.position++];
            sub.childCount = ints.data[ints.position++];
            sub.recordCount = ints.data[ints.position++];
            sub.cols = ints.data[ints.position++];
            sub.rows = ints.data[ints.position++];
            sub.dataOffset = ints.data[ints.position++];
            sub.floatOffset = ints.data[ints.position++];
            fillChildren: {
                if (sub.childCount > 0) {
                    sub.children = new int[sub.childCount];
                    if (sub.children == null) {
                        int releasePos = 0;
                        while (releasePos < subfileCount) {
                            GridSubfile other = subfiles.get(releasePos);
                            if (other.children != null) {
                                other.children = null;
                            }
                            releasePos++;
                            if (flag != 0) {
                                break;
                            }
                        }
                        return 0;
                    }
                    int childPos = 0;
                    do {
                        if (childPos >= sub.childCount) {
                            break fillChildren;
                        }
                        sub.children[childPos] = ints.data[ints.position++];
                        childPos++;
                    } while (flag == 0);
                }
                sub.children = null;
            }
            sub.minLat = doubles.data[doubles.position++];
            sub.maxLat = doubles.data[doubles.position++];
            sub.maxLon = doubles.data[doubles.position++];
            sub.minLon = doubles.data[doubles.position++];
            sub.latStep = doubles.data[doubles.position++];
            sub.lonStep = doubles.data[doubles.position++];
            subfiles.records[index] = (GridSubfile) sub.clone();
            index++;
            if (flag != 0) {
                break;
            }
        }
        roots.set(new GridSubfile[rootCount], 0);
        if (roots == null) {
            int releasePos = 0;
            while (releasePos < subfileCount) {
                GridSubfile other = subfiles.get(releasePos);
                if (other.children != null) {
                    other.children = null;
                }
                releasePos++;
                if (flag != 0) {
                    break;
                }
            }
            return 0;
        }
        int rootPos = 0;
        int scanPos = 0;
        while (scanPos < subfileCount) {
            GridSubfile sub = subfiles.get(scanPos);
            if (sub.parentIndex == -1) {
                roots.records[rootPos++] = (GridSubfile) sub.clone();
            }
            scanPos++;
            if (flag != 0) {
                break;
            }
        }
        double toRadians = 0.017453292519943295;
        double toDegrees = 57.29577951308232;
        int shifted = 0;
        int point = 0;
        while (point < count) {
            double lon = coords[point * 2 + 0] * toDegrees;
            double lat = coords[point * 2 + 1] * toDegrees;
            double estLon = lon;
            double estLat = lat;
            int iterations = 0;
            int searching = 1;
            // inverse shift: refine the estimate until its forward shift lands on the input point
            iterate: while (searching != 0) {
                // 1: inside, 2: on the north edge, 3: on the west edge, 4: on the north-west corner, 5: not found
                int match = 5;
                int rootIndex = 0;
                while (true) {
                    search: {
                        if (rootIndex < rootCount) {
                            GridSubfile root = roots.get(rootIndex);
                            if (estLon <= root.maxLon && estLon > root.minLon && estLat >= root.minLat && estLat < root.maxLat && match > 1) {
                                candidate = root;
                                match = 1;
                                if (flag == 0) {
                                    break search;
                                }
                            }
                            edges: {
                                if (estLon <= root.maxLon && estLon > root.minLon && estLat == root.maxLat && match > 2) {
                                    candidate = root;
                                    match = 2;
                                    if (flag == 0) {
                                        break edges;
                                    }
                                }
                                if (estLon == root.minLon && estLat >= root.minLat && estLat < root.maxLat && match > 3) {
                                    candidate = root;
                                    match = 3;
                                    if (flag == 0) {
                                        break edges;
                                    }
                                }
                                if (estLon == root.minLon && estLat == root.maxLat && match > 4) {
                                    candidate = root;
                                    match = 4;
                                }
                            }
                            rootIndex++;
                            if (flag == 0) {
                                continue;
                            }
                        }
                    }
                    if (match != 5) {
                        GridSubfile grid = candidate;
                        candidate = null;
                        int childMatch = 5;
                        int descended = 1;
                        descend: while (grid.childCount > 0 && descended != 0) {
                            descended = 0;
                            childMatch = 5;
                            int childPos = 0;
                            do {
                                if (childPos >= grid.childCount) {
                                    continue descend;
                                }
                                candidate = subfiles.get(grid.children[childPos]);
                                if (estLon <= candidate.maxLon && estLon > candidate.minLon && estLat >= candidate.minLat && estLat < candidate.maxLat && childMatch > 1) {
                                    descended = 1;
                                    grid = candidate;
                                    childMatch = 1;
                                    match = 1;
                                    if (flag == 0) {
                                        continue descend;
                                    }
                                }
                                childEdges: {
                                    if (estLon <= candidate.maxLon && estLon > candidate.minLon && estLat == candidate.maxLat && childMatch > 2) {
                                        descended = 1;
                                        grid = candidate;
                                        childMatch = 2;
                                        match = 2;
                                        if (flag == 0) {
                                            break childEdges;
                                        }
                                    }
                                    if (estLon == candidate.minLon && estLat >= candidate.minLat && estLat < candidate.maxLat && childMatch > 3) {
                                        descended = 1;
                                        grid = candidate;
                                        childMatch = 3;
                                        match = 3;
                                        if (flag == 0) {
                                            break childEdges;
                                        }
                                    }
                                    if (estLon == candidate.minLon && estLat == candidate.maxLat && childMatch > 4) {
                                        descended = 1;
                                        grid = candidate;
                                        childMatch = 4;
                                        match = 4;
                                    }
                                }
                                childPos++;
                            } while (flag == 0);
                            break;
                        }
                        lonCursor.set(floats.data, floats.position + grid.floatOffset);
                        // As in shiftBuffers, both blocks are found relative to floats.position.
                        // The cell is located from the current estimate, not from the target
                        // point.
                        latCursor.set(floats.data, floats.position + grid.floatOffset + grid.recordCount);
                        double row = (grid.maxLon - estLon) / grid.lonStep;
                        double col = (estLat - grid.minLat) / grid.latStep;
                        int rowIndex = (int) row;
                        int colIndex = (int) col;
                        double rowFrac = row - rowIndex;
                        double colFrac = col - colIndex;
                        cellCursor.set(lonCursor.data, lonCursor.position + colIndex * grid.rows + rowIndex);
                        switch (match) {
                            case 1:
                                v00 = cellCursor.get();
                                v10 = cellCursor.get(1);
                                cellCursor.position += grid.rows;
                                v01 = cellCursor.get();
                                v11 = cellCursor.get(1);
                                if (flag == 0) {
                                    break;
                                }
                            case 2:
                                v00 = cellCursor.get();
                                v10 = cellCursor.get(1);
                                v01 = v00;
                                v11 = v10;
                                if (flag == 0) {
                                    break;
                                }
                            case 3:
                                v00 = cellCursor.get();
                                v10 = v00;
                                v01 = cellCursor.get(grid.rows);
                                v11 = v01;
                                if (flag == 0) {
                                    break;
                                }
                            case 4:
                                v00 = cellCursor.get();
                                v10 = v00;
                                v01 = v00;
                                v11 = v00;
                        }
                        double lonShift = v00 + (v10 - v00) * rowFrac + (v01 - v00) * colFrac + (v11 - v10 - v01 + v00) * rowFrac * colFrac;
                        cellCursor.set(latCursor.data, latCursor.position + colIndex * grid.rows + rowIndex);
                        switch (match) {
                            case 1:
                                v00 = cellCursor.get();
                                v10 = cellCursor.get(1);
                                cellCursor.position += grid.rows;
                                v01 = cellCursor.get();
                                v11 = cellCursor.get(1);
                                if (flag == 0) {
                                    break;
                                }
                            case 2:
                                v00 = cellCursor.get();
                                v10 = cellCursor.get(1);
                                v01 = v00;
                                v11 = v10;
                                if (flag == 0) {
                                    break;
                                }
                            case 3:
                                v00 = cellCursor.get();
                                v10 = v00;
                                v01 = cellCursor.get(grid.rows);
                                v11 = v01;
                                if (flag == 0) {
                                    break;
                                }
                            case 4:
                                v00 = cellCursor.get();
                                v10 = v00;
                                v01 = v00;
                                v11 = v00;
                        }
                        double latShift = v00 + (v10 - v00) * rowFrac + (v01 - v00) * colFrac + (v11 - v10 - v01 + v00) * rowFrac * colFrac;
                        // This step uses the same forward shift, error step and 51-iteration cap
                        // as iterateArrays.
                        double shiftedLon = estLon - lonShift / 3600.0;
                        double shiftedLat = estLat + latShift / 3600.0;
                        double lonError = shiftedLon - lon;
                        double latError = shiftedLat - lat;
                        iterations++;
                        if (PeMacros.PE_ZERO(lonError) && PeMacros.PE_ZERO(latError) || iterations > 50) {
                            searching = 0;
                            if (flag == 0) {
                                continue iterate;
                            }
                        }
                        estLon -= lonError;
                        estLat -= latError;
                        if (flag == 0) {
                            continue iterate;
                        }
                    }
                    searching = 0;
                    if (flag != 0) {
                        break;
                    }
                    continue iterate;
                }
                break;
            }
            // Only points for which at least one iteration found a grid are written back and
            // counted.
            if (iterations > 0) {
                coords[point * 2 + 0] = PeMath.delta(estLon * toRadians);
                coords[point * 2 + 1] = estLat * toRadians;
                shifted++;
            }
            point++;
            if (flag != 0) {
                break;
            }
        }
        int releasePos = 0;
        while (releasePos < subfileCount) {
            GridSubfile other = subfiles.get(releasePos);
            if (other.children != null) {
                other.children = null;
            }
            releasePos++;
            if (flag != 0) {
                break;
            }
        }
        return shifted;
    }

    /**
     * Reads the grid file on each call and runs iterateArrays on it. When the file cannot be read,
     * 0 is returned and coords stays untouched.
     */
    static int iterateFile(String path, int count, double[] coords) {
        int shifted = 0;
        if (new GridData() != null) {
            try {
                GridData grid = readGridFile(path, true);
                if (grid != null) {
                    shifted = iterateArrays(grid.getIntData(), grid.getFloatData(), grid.getDoubleData(), count, coords);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return shifted;
    }

    /**
     * Carries the values readHeader produces for readGridFile: count and unit code as found,
     * hasExtraRecord for the extra int word, byteSwapped for swapping later values, longRecords
     * for the field width passed to the reader, and parsedRecords, which is 0 when the field-count
     * check fails.
     */
    static class GridHeader {
        int subfileCount = 0;
        int unitCode = 0;
        boolean hasExtraRecord = false;
        boolean byteSwapped = false;
        boolean longRecords = false;
        int parsedRecords = 0;
    }

    class FileSource implements GridSource {
        /**
         * Looks the grid up by name in the ntv2 folder under the data home. When the path is empty
         * or no file exists, the fresh GridData made here is returned unchanged rather than null.
         * A file that exists but fails to parse yields null from readGridFile.
         */
        public GridData load(String name) {
            GridData grid = new GridData();
            if (grid != null) {
                String path = Ntv2Grids.gridPath(name, "ntv2");
                if (path.length() > 0 && Ntv2Grids.fileExists(path)) {
                    try {
                        grid = Ntv2Grids.readGridFile(path, true);
                    } catch (FileNotFoundException e) {
                        return null;
                    } catch (IOException e) {
                        return null;
                    }
                }
            }
            return grid;
        }
    }

    /**
     * Forward-shift entry point, which either uses the caller's preloaded layout arrays or reads
     * the named grid file.
     */
    class DirectShifter implements CoordFunction {
        public int shift(double[] srcParams, double[] dstParams, double[] methodParams, String gridName, int count,
                double[] coords, double[] auxCoords, int[] ints, float[] floats, double[] doubles) {
            int shifted = 0;
            // When the caller supplies all three layout arrays, the shift runs on them through
            // cursors starting at position 0, so the arrays must begin exactly at the layout
            // readGridFile writes.
            if (ints != null && floats != null && doubles != null) {
                IntBuffer intCursor = new IntBuffer();
                ArrayCursor floatCursor = new ArrayCursor();
                DoubleBuffer doubleCursor = new DoubleBuffer();
                intCursor.set(ints, 0);
                floatCursor.set(floats, 0);
                doubleCursor.set(doubles, 0);
                shifted = Ntv2Grids.shiftBuffers(intCursor, floatCursor, doubleCursor, count, coords);
                if (PeObject.flag == 0) {
                    return shifted;
                }
            }
            // Without preloaded arrays, the named grid file is read and applied. If the name gives
            // no path or no file, 0 is returned and coords stays unchanged.
            String path = Ntv2Grids.gridPath(gridName, "ntv2");
            if (path.length() > 0 && Ntv2Grids.fileExists(path)) {
                try {
                    shifted = Ntv2Grids.shiftFile(path, count, coords);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return shifted;
        }
    }

    /**
     * Inverse counterpart of DirectShifter: it makes the same choice between caller arrays and the
     * grid file, but iterates with iterateBuffers and iterateFile.
     */
    class IterativeShifter implements CoordFunction {
        public int shift(double[] srcParams, double[] dstParams, double[] methodParams, String gridName, int count,
                double[] coords, double[] auxCoords, int[] ints, float[] floats, double[] doubles) {
            int shifted = 0;
            if (ints != null && floats != null && doubles != null) {
                IntBuffer intCursor = new IntBuffer();
                ArrayCursor floatCursor = new ArrayCursor();
                DoubleBuffer doubleCursor = new DoubleBuffer();
                intCursor.set(ints, 0);
                floatCursor.set(floats, 0);
                doubleCursor.set(doubles, 0);
                shifted = Ntv2Grids.iterateBuffers(intCursor, floatCursor, doubleCursor, count, coords);
                if (PeObject.flag == 0) {
                    return shifted;
                }
            }
            String path = Ntv2Grids.gridPath(gridName, "ntv2");
            if (path.length() > 0 && Ntv2Grids.fileExists(path)) {
                shifted = Ntv2Grids.iterateFile(path, count, coords);
            }
            return shifted;
        }
    }
}
