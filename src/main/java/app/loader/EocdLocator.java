/*
 * Finds the end record at the tail of a file and walks length-prefixed records in a directory
 * buffer. findEndRecord reads a window that ends at the end of the file and asks
 * CertBufferReader.findOffset where the record starts. It returns a little-endian slice from that
 * point together with its absolute file offset. parseCentralRecord steps through 8-byte
 * length-prefixed entries and returns the first whose 4-byte id equals recordSig, wrapped in a
 * ByteRegion. readCentralDirectory reads a region by one block id, retries with a second id if
 * that fails, and passes the region to CertUtil.loadCertificates.
 */
package app.loader;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class EocdLocator {
    public static int endRecordStep = 2;

    public static int chunkSize = 8 * 1024;

    public static int searchStep = 1;
    public static int magicLength = 3;
    public static int zeroOffset = 0;

    // Writes the low width bytes of value to out, least significant byte first.
    public static void writeIntLE(int value, byte[] out, int offset, int width) {
        for (int i = 0; i < width; i++) {
            // For value 0x1234 and width 2, out[offset] becomes 0x34 and out[offset+1] becomes
            // 0x12; any higher bytes are dropped.
            out[offset + i] = (byte) (value & 0xFF);
            value >>= 8;
        }
    }

    public static boolean matches(int x) {
        // The loop tries i = 0, 4, 8 while i is below x % 10, so for zero or negative x it never
        // runs and the method returns false.
        for (int i = 0; i < x % 10; i += 4) {
            if (i == x || x == LabelHolder.label.length()) return true;
        }
        return false;
    }

    public static boolean isUninitialized() {
        return InputState.inputField == null;
    }

    public static int[] readEntryFields(int idx) {
        byte[] data = DataCodec.loadTable();
        int[] fields = new int[4];

        // Four bytes are read at a stride of 4 and masked to 0..255; idx + 12 must lie inside the
        // table.
        fields[0] = data[idx + 0] & 0xFF;
        fields[1] = data[idx + 4] & 0xFF;
        fields[2] = data[idx + 8] & 0xFF;
        int last = data[idx + 12] & 0xFF;
        // The slot index comes from a hash XOR and must fall in 0..3 or the array store throws;
        // slots left unwritten stay 0.
        fields[HashState.getKeyHash() ^ 0x19738152] = last;

        return fields;
    }

    public static List readCentralDirectory(RandomAccessFile raf) throws IOException, GuardException {
        final int BLOCK_ID = 0xf05368c0;
        ByteRegion reg;
        // A GuardException for the first id triggers the retry below, but a failure on the retry
        // propagates to the caller.
        try {
            reg = CertBufferReader.readRegion(raf, BLOCK_ID);
        } catch (GuardException ex) {
            // Falls back to the other block id.
            reg = CertBufferReader.readRegion(raf, 0x7109871a);
        }
        return CertUtil.loadCertificates(reg);
    }


    public static ByteRegion parseCentralRecord(ByteBuffer dir, long offset,
                                                long localHeaderRelOffset, long region, ByteBuffer end, int recordSig) throws GuardException{
        BitMixer.requireLittleEndian(dir);

        // Records lie between the first 8 bytes and the last 24 bytes.
        int bb = dir.capacity() - 24;
        int basePosition = 8;

        ByteBuffer byteBuffer = DataCodec.slice(dir, basePosition,bb);
        int entriesInCentralDirectory = 0;
        // entriesInCentralDirectory is 1-based and only feeds the error messages.
        while (byteBuffer.hasRemaining()){
            entriesInCentralDirectory++;
            // Fewer than 8 remaining bytes cannot hold the length prefix, so this throws with the
            // entry number appended.
            if (byteBuffer.remaining() < basePosition) {
                StringBuilder builder = new StringBuilder();
                short key = (short) (HashState.getKeyHash() ^ 0xe68c480a ^ FormatKey.key());
                short shift = (short) (FormatKey.key() ^ 0xffffe341);
                CharStream it = new CharStream("");
                int index = 0;
                while (it.hasNext()) {
                    int rc = it.next();
                    Opcode o = Opcode.forCode(rc);
                    builder.appendCodePoint(o.valueAt(key + index + o.offsetOf(rc) - shift));
                    index++;
                }
                throw new GuardException(builder.append(entriesInCentralDirectory).toString());
            }

            // Each entry starts with an 8-byte length that covers its 4-byte id and its body.
            long magicCheck = byteBuffer.getLong();
            long magic = 4;
            String sizeSeparator = StringDecoder.decode("",
                    (short) (KeyProvider.key() ^ 0xb02e8977 ^ RandomState.key()));
            short prefixKey = (short) (RandomState.key() ^ 0xea3);
            StringBuilder prefix = new StringBuilder();
            CharStream chars = new CharStream("");
            int index = 0;
            while (chars.hasNext()) {
                int rc = chars.next();
                Opcode o = Opcode.forCode(rc);
                prefix.appendCodePoint(o.valueAt(prefixKey + prefixKey + index + o.offsetOf(rc)));
                index++;
            }
            String entryPrefix = prefix.toString();
            // A length below 4 is rejected because the entry could not hold its id; the upper
            // bound comes from the LongKey value.
            if (magicCheck < magic || magicCheck > (LongKey.value() ^ 0x05386334920c11bdL)) {
                throw new GuardException(entryPrefix + entriesInCentralDirectory + sizeSeparator + magicCheck);
            }

            int length = (int) magicCheck;
            int recordStart = byteBuffer.position();

            // Since length | length equals length, the next entry starts right after this one, for
            // example recordStart 16 and length 40 give 56.
            int nextRecordPosition = recordStart + (length | length);

            // A declared length beyond the remaining bytes throws, with both the length and the
            // remaining count in the message.
            if (length > byteBuffer.remaining()) {
                throw new GuardException(entryPrefix + entriesInCentralDirectory + sizeSeparator
                        + length
                        + CertUtil.decodeString("", (short) (MessageKey.key() ^ 0xffff9f0c),
                                (short) (0xffffc3b3 ^ MessageKey.key()))
                        + byteBuffer.remaining());
            }

            int signature = byteBuffer.getInt();
            // On a mismatch the position jumps to the next entry, which also skips the rest of
            // this entry's bytes.
            if (signature != recordSig) {
                ((Buffer) byteBuffer).position(nextRecordPosition);
                continue;
            }
            // Only this one id yields LITTLE; every other matching id yields BIG.
            ByteOrderKind order = signature == 0x7109871a ? ByteOrderKind.LITTLE : ByteOrderKind.BIG;

            // The 4-byte id has already been consumed, so the data slice is 4 bytes shorter than
            // the declared length.
            int dataLength = length - 4;
            ByteBuffer recordData = CodecUtils.sliceBuffer(byteBuffer, dataLength);

            return new ByteRegion(
                    order,
                    recordData,
                    offset,
                    localHeaderRelOffset,
                    region,
                    end
            );
        }
        // Reached when the buffer is used up without any entry matching recordSig.
        throw new GuardException(BitMixer.decodeString("", (short) (0xffffb22d ^ KeyProvider.key()),
                (short) (KeyProvider.key() ^ 0xffffb0e9)));
    }


    // Shifts each code point of s by three times key plus its position.
    public static String decodeString(String s, short key) {
        StringBuilder sb = new StringBuilder();
        CharStream it = new CharStream(s);
        int index = 0;
        while (it.hasNext()) {
            int rc = it.next();
            Opcode o = Opcode.forCode(rc);
            sb.appendCodePoint(o.valueAt(o.offsetOf(rc) + key + key + key + index));
            index++;
        }
        return sb.toString();
    }

    /**
     * Reads the last bytes of the file and locates the end-of-central-directory record in them.
     *
     * @return the record as a little-endian slice and its offset in the file, or null if the file
     * is too short or no record was found.
     */
    public static Pair findEndRecord
            (RandomAccessFile raf, int maxSize) throws IOException {

        // A negative maxSize, or one above a limit derived from RandomState, is rejected with
        // maxSize appended to the message.
        if (maxSize < 0 || maxSize > (RandomState.key() ^ 0xfbbadfff)) {
            StringBuilder builder = new StringBuilder();
            short key = (short) (0x47d2 ^ RandomState.key());
            short shift = (short) (RandomState.key() ^ 0x2807);
            CharStream it = new CharStream("");
            int index = 0;
            while (it.hasNext()) {
                int rc = it.next();
                Opcode o = Opcode.forCode(rc);
                builder.appendCodePoint(o.valueAt(o.offsetOf(rc) - (key + index) - shift));
                index++;
            }
            throw new IllegalArgumentException(builder.append(maxSize).toString());
        }

        // 22 bytes is the smallest possible ZIP end-of-central-directory record, so shorter files
        // return null.
        final int EOCD_MIN_SIZE = 22;
        long fileSize = raf.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return null;
        }

        // The window covers at most maxSize bytes before the last 22, for example fileSize 100 and
        // maxSize 65535 give 78 + 22 = 100, the whole file.
        int windowSize = (int) Math.min(maxSize, fileSize - EOCD_MIN_SIZE) + EOCD_MIN_SIZE;
        ByteBuffer buf = ByteBuffer.allocate(windowSize);
        buf.order(ByteOrder.LITTLE_ENDIAN);

        // The window is placed so that it ends exactly at the end of the file.
        long readStart = fileSize - buf.capacity();
        raf.seek(readStart);
        raf.readFully(buf.array(), buf.arrayOffset(), buf.capacity());

        int eocd = CertBufferReader.findOffset(buf);
        final int INVALID = OffsetKey.key() ^ 0x68e544e8;
        if (eocd == INVALID) {
            return null;
        }

        // rewind to start of eocd
        ((Buffer) buf).position(eocd);

        // slice() defaults to big-endian order, which is why the order is set again on the next
        // line.
        ByteBuffer ret = buf.slice();
        ret.order(ByteOrder.LITTLE_ENDIAN);

        // Adding readStart turns the offset within the window into an absolute file offset.
        long centralDirEnd = eocd + readStart;

        return Pair.create(ret, centralDirEnd);
    }

    public static void record(String s) {
        // Null or empty input leaves LengthHolder.lastLength at its previous value.
        if (s == null || s.isEmpty()) {
            return;
        }

        LengthHolder.lastLength = s.length();
    }

    public static int bitAnd(int a, int b) {
        // OR and XOR differ by exactly the shared bits, so this equals a & b under int wraparound,
        // for example 6 and 3 give 7 - 5 = 2.
        return (a | b) - (a ^ b);
    }

}
