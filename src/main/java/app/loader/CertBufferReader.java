package app.loader;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CertBufferReader {

    public static String recorded;

    public static void record(String value) {
        recorded = value;
    }

    public static boolean matches(String value) {
        return value != null && value.equals(recorded);
    }

    // Reads the unsigned 32-bit little-endian value at offset.
    public static long readLong(ByteBuffer buffer, int offset) {
        return buffer.getInt(offset) & 0xffffffffL;
    }

    // Offset of the end-of-central-directory record whose comment reaches the end of buffer, or -1.
    public static int findOffset(ByteBuffer buffer) {
        int last = buffer.capacity() - 22;
        for (int comment = 0; comment <= Math.min(last, 0xffff); comment++) {
            int position = last - comment;
            if (buffer.getInt(position) == 0x06054b50 && (buffer.getShort(position + 20) & 0xffff) == comment) {
                return position;
            }
        }
        return -1;
    }

    // Reads the signing block that ends where the central directory starts and finds the block of the given id.
    public static ByteRegion readRegion(RandomAccessFile raf, int blockId) throws IOException, GuardException {
        Pair endRecord = EocdLocator.findEndRecord(raf, 0xffff);
        if (endRecord == null) {
            throw new GuardException(String.valueOf(raf.length()));
        }
        ByteBuffer end = (ByteBuffer) endRecord.first;
        long endOffset = (Long) endRecord.second;
        long directoryOffset = DataCodec.readLong(end);
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        raf.seek(directoryOffset - footer.capacity());
        raf.readFully(footer.array());
        int size = (int) footer.getLong(0) + 8;
        long blockOffset = directoryOffset - size;
        ByteBuffer block = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        raf.seek(blockOffset);
        raf.readFully(block.array());
        return EocdLocator.parseCentralRecord(block, blockOffset, directoryOffset, endOffset, end, blockId);
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String decode(String encoded, short key) {
        return encoded;
    }
}
