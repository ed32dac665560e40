package com.esri.sde.sdk.pe;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Sequential reader of a binary grid file (Ntv2Grids.readHeader and readGridFile). Numbers are
 * read as they stand in the byte order set by setByteOrder (0 little-endian, the order of NTv2
 * files and the default; 1 big-endian): a file written in the other order gives swapped values,
 * which the caller turns back (EndianSwap). Plain fields take 4 bytes, wide (long-record) integer
 * and float fields 8; a double takes 8 bytes at either width. Until beginRecords the reader can go
 * back to the first byte of the file (rewind). A read past the end of the file throws an
 * EOFException, except readFloats, which returns the values it could read.
 */
final class BinaryGridReader {
    /**
     * This is the most bytes rewind can go back over; once more than this has been read since the
     * mark, reset may fail.
     */
    private static final int LEAD_IN = 64;
    private final DataInputStream in;
    private ByteOrder order = ByteOrder.LITTLE_ENDIAN;

    BinaryGridReader(InputStream stream) {
        in = new DataInputStream(new BufferedInputStream(stream));
        // The first byte is marked so that rewind can return to it.
        in.mark(LEAD_IN);
    }

    /**
     * Sets the byte order of the numbers: 0 little-endian, any other value big-endian.
     */
    void setByteOrder(int order) {
        this.order = (order == 0) ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
    }

    /**
     * Passes n bytes of the file's lead-in.
     */
    void skipBytes(int n) throws IOException {
        skip(n);
    }

    /**
     * Goes back to the first byte of the file, so that the lead-in passed is read again.
     */
    void rewind() throws IOException {
        in.reset();
    }

    /**
     * Ends the lead-in: from here on the file is read once.
     */
    void beginRecords() {
        // A read limit of 0 lets the stream drop the mark and stop keeping bytes for it.
        in.mark(0);
    }

    void skip(long n) throws IOException {
        while (n > 0) {
            long passed = in.skip(n);
            // skip can pass nothing without being at the end. Reading one byte tells end of file
            // apart from a stall.
            if (passed <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                passed = 1;
            }
            n -= passed;
        }
    }

    void skipWord() throws IOException {
        skip(4);
    }

    /**
     * Reads n bytes as characters (a label or a name, with its trailing blanks).
     */
    String readString(int n) throws IOException {
        byte[] bytes = new byte[n];
        in.readFully(bytes);
        // ISO-8859-1 maps each byte to one character, so n bytes always give n characters.
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    int readInt() throws IOException {
        return read(4).getInt();
    }

    int readIntField(boolean wide) throws IOException {
        // A wide field is an 8-byte long cast to int, which keeps only its low 32 bits.
        return wide ? (int) read(8).getLong() : read(4).getInt();
    }

    double readDouble(boolean wide) throws IOException {
        return read(8).getDouble();
    }

    /**
     * Reads n float fields; the array is shorter when the file ends first.
     */
    float[] readFloats(int n, boolean wide) throws IOException {
        int size = wide ? 8 : 4;
        // readNBytes returns fewer bytes at end of file. The integer division then drops any
        // trailing partial field.
        ByteBuffer bytes = ByteBuffer.wrap(in.readNBytes(n * size)).order(order);
        float[] values = new float[bytes.capacity() / size];
        for (int i = 0; i < values.length; i++) {
            // Wide values are stored as doubles and narrowed to float.
            values[i] = wide ? (float) bytes.getDouble() : bytes.getFloat();
        }
        return values;
    }

    void close() throws IOException {
        in.close();
    }

    /**
     * The next size bytes, to be read as a number in the byte order set.
     */
    private ByteBuffer read(int size) throws IOException {
        byte[] bytes = new byte[size];
        in.readFully(bytes);
        // A new buffer is wrapped in the current order on each read, so setByteOrder applies from
        // the next number read.
        return ByteBuffer.wrap(bytes).order(order);
    }
}
