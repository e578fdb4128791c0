/*
 * Holds static helpers for a loader, working on byte keys, byte buffers and encoded text.
 * buildMatchTables and slice work only from their arguments. The other methods draw on seed and
 * cached-value providers such as KeyTable, BaseSeed and HashState. readTableValue depends on
 * loadTable, since it indexes the fresh array that loadTable returns. Error messages in slice and
 * the text used by checkKey are rebuilt at run time from encoded characters, using keys mixed from
 * those seeds.
 */
package app.loader;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DataCodec {

    /**
     * Builds one prefix table per key, in the same order as the keys. Each entry holds the length
     * of the longest proper prefix of that key that also ends at the position. On a mismatch the
     * loop falls back through earlier entries instead of restarting. For example, the bytes
     * {1,2,1,2,3} give [0,0,1,2,0]: at position 4, byte 3 fails against bytes[2], so matchLen
     * falls back to table[1] = 0, and byte 3 then fails against bytes[0].
     */
    public static int[][] buildMatchTables(ByteArrayKey[] keys) {
        int[][] tables = new int[keys.length][];

        for (int i = 0; i < keys.length; i++) {
            // Entry 0 is never written, so it keeps the array default of 0. An empty key gets an
            // empty table.
            tables[i] = new int[keys[i].bytes.length];
            byte matchLen = 0;
            for (int pos = 1; pos < keys[i].bytes.length; pos++) {
                while (matchLen > 0 && keys[i].bytes[pos] != keys[i].bytes[matchLen]) {
                    matchLen = (byte) tables[i][matchLen - 1];
                }
                if (keys[i].bytes[pos] == keys[i].bytes[matchLen]) {
                    matchLen++;
                }
                tables[i][pos] = matchLen;
            }
        }

        return tables;
    }

    /**
     * Reads a long 16 bytes past the buffer's current position. The offset is absolute, so the
     * read is counted from the position rather than from the start of the buffer.
     */
    public static long readLong(ByteBuffer buffer) {
        // Rejects buffers that are not little-endian before reading.
        HashUtil.requireLittleEndian(buffer);
        int offset = buffer.position();
        return CertBufferReader.readLong(buffer, offset + 16);
    }

    public static boolean checkKey(String key)
    {
        // The decoding key is the cached value XORed with a constant and then truncated to 16
        // bits.
        short keySeed = (short) (KeyTable.getCachedInt() ^ 0xffffe213);
        String decoded = StringCodec.decode("", keySeed);

        // The first decoded character must equal 11, or the check fails before the XOR pass runs.
        if (decoded.charAt(0) != 11)
        {
            return false;
        }
        char[] chars = decoded.toCharArray();
        int result = 0;

        // the decoded characters must cancel out under XOR
        for (char c : chars) {
            result ^= c;
        }

        return result == 0;
    }

    /**
     * Passes null through unchanged rather than calling intern on it.
     */
    public static String intern(String str) {
        return str != null ? str.intern() : null;
    }


    /**
     * Returns a freshly allocated table on each call, so a caller may change its copy without
     * affecting later calls. Every index from 0 to TABLE_SIZE - 1 is assigned below.
     */
    public static byte[] loadTable() {
        byte[] data = new byte[TABLE_SIZE];

        data[0] = 5;
        data[1] = -93;
        data[2] = 25;
        data[3] = 81;
        data[4] = 63;
        data[5] = 47;
        data[6] = -42;
        data[7] = -42;
        data[8] = 81;
        data[9] = 65;
        data[10] = -95;
        data[11] = 94;
        data[12] = -14;
        data[13] = 13;
        data[14] = -80;
        data[15] = 79;
        data[16] = 107;
        data[17] = -108;
        data[18] = -24;
        data[19] = 23;
        data[20] = 65;
        data[21] = -66;
        data[22] = -76;
        data[23] = 75;
        data[24] = 8;
        data[25] = -9;
        data[26] = -73;
        data[27] = 72;
        data[28] = -53;
        data[29] = 52;
        data[30] = -97;
        data[31] = 96;
        data[32] = -79;
        data[33] = 78;
        data[34] = 67;
        data[35] = -68;
        data[36] = 67;
        data[37] = -68;
        data[38] = 3;
        data[39] = -4;
        data[40] = -71;
        data[41] = 70;
        data[42] = 116;
        data[43] = -117;
        data[44] = -3;
        data[45] = 2;
        data[46] = 86;
        data[47] = -87;
        data[48] = -39;
        data[49] = 38;
        data[50] = -18;
        data[51] = 17;
        data[52] = -118;
        data[53] = 117;
        data[54] = 65;
        data[55] = -66;
        data[56] = 66;
        data[57] = -67;
        data[58] = 94;
        data[59] = -95;
        data[60] = 13;
        data[61] = -14;
        data[62] = 79;
        data[63] = -80;
        data[64] = -108;
        data[65] = 107;
        data[66] = 23;
        data[67] = -24;
        data[68] = -66;
        data[69] = 65;
        data[70] = 75;
        data[71] = -76;
        data[72] = -9;
        data[73] = 8;
        data[74] = 72;
        data[75] = -73;
        data[76] = 52;
        data[77] = -53;
        data[78] = 96;
        data[79] = -97;
        data[80] = 78;
        data[81] = -79;
        data[82] = -68;
        data[83] = 67;
        data[84] = -68;
        data[85] = 67;
        data[86] = -4;
        data[87] = 3;
        data[88] = 70;
        data[89] = -71;
        data[90] = -117;
        data[91] = 116;
        data[92] = 2;
        data[93] = -3;
        data[94] = -87;
        data[95] = 86;
        data[96] = 38;
        data[97] = -39;
        data[98] = 17;
        data[99] = -18;
        data[100] = 117;
        data[101] = -118;
        data[102] = -66;
        data[103] = 65;
        data[104] = -67;
        data[105] = 66;
        data[106] = 0;
        data[107] = -1;
        data[108] = 8;
        data[109] = -9;
        data[110] = -1;
        data[111] = 0;
        data[112] = -9;
        data[113] = 8;
        data[114] = 0;
        data[115] = -1;
        data[116] = 0;
        data[117] = -1;
        data[118] = 0;
        data[119] = -1;
        data[120] = 0;
        data[121] = -1;
        data[122] = 0;
        data[123] = -1;
        data[124] = 25;
        data[125] = -26;
        data[126] = 53;
        data[127] = -54;
        data[128] = -128;
        data[129] = 127;
        data[130] = -1;
        data[131] = 0;
        data[132] = -1;
        data[133] = 0;
        data[134] = -1;
        data[135] = 0;
        data[136] = -1;
        data[137] = 0;
        data[138] = -1;
        data[139] = 0;
        data[140] = -26;
        data[141] = 25;
        data[142] = -54;
        data[143] = 53;
        data[144] = 127;
        data[145] = -128;
        data[146] = 0;
        data[147] = -1;
        data[148] = 8;
        data[149] = -9;
        data[150] = -1;
        data[151] = 0;
        data[152] = -9;
        data[153] = 8;
        data[154] = 72;
        data[155] = -73;
        data[156] = -73;
        data[157] = 72;
        data[158] = 3;
        data[159] = -4;
        data[160] = -4;
        data[161] = 3;
        data[162] = 5;
        data[163] = -6;
        data[164] = -6;
        data[165] = 5;
        data[166] = 18;
        data[167] = -19;
        data[168] = -19;
        data[169] = 18;
        data[170] = -33;
        data[171] = 32;
        data[172] = -81;
        data[173] = 80;
        data[174] = 32;
        data[175] = -33;
        data[176] = 80;
        data[177] = -81;

        return data;
    }

    /**
     * Returns a view of parent covering bytes limit (inclusive) through bits (exclusive), despite
     * the parameter names. The checks run in a fixed order: a negative start, then an end before
     * the start, then an end past the capacity. Each failure throws IllegalArgumentException with
     * decoded text followed by the offending values. For example, with capacity 64, limit 8 and
     * bits 24, the result is a 16-byte buffer sharing parent's bytes 8 to 23.
     */
    public static ByteBuffer slice(ByteBuffer parent, int limit, int bits) {
        if (limit < 0) {
            StringBuilder message = new StringBuilder();
            int base = BaseSeed.getSeed();
            int mixed = base ^ 0x68e52e7c;
            short key = (short) (ShiftSeed.getSeed() ^ mixed);
            // The decoded array is sized from the encoded text, so it holds at most one value per
            // input character.
            int[] decoded = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                Opcode op = Opcode.forCode(ch);
                // Each character is shifted back by the key plus its index, so the same character
                // decodes differently at different positions.
                decoded[index] = op.valueAt(op.offsetOf(ch) - (key + index));
                index++;
            }
            message.append(new String(decoded, 0, index));
            message.append(limit);
            throw new IllegalArgumentException(message.toString());
        } else if (bits < limit) {
            StringBuilder message = new StringBuilder();
            int base = BaseSeed.getSeed();
            int mixed = base ^ 0x68e50d51;
            short key = (short) (KeyTable.getCachedInt() ^ mixed);
            int[] decoded = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                Opcode op = Opcode.forCode(ch);
                decoded[index] = op.valueAt(key + index + op.offsetOf(ch));
                index++;
            }
            message.append(new String(decoded, 0, index));
            message.append(bits);
            int secondMixed = BaseSeed.getSeed() ^ 0x68e536c5;
            short secondKey = (short) (MaskSeed.getSeed() ^ secondMixed);
            int[] secondDecoded = new int["".length()];
            CharStream secondStream = new CharStream("");
            int secondIndex = 0;
            while (secondStream.hasNext()) {
                int ch = secondStream.next();
                Opcode op = Opcode.forCode(ch);
                // The second key is added three times, plus the index, to the character's offset.
                secondDecoded[secondIndex] = op.valueAt(secondKey + secondKey + secondKey + secondIndex + op.offsetOf(ch));
                secondIndex++;
            }
            message.append(new String(secondDecoded, 0, secondIndex));
            message.append(limit);
            throw new IllegalArgumentException(message.toString());
        } else {
            int size = parent.capacity();
            // The capacity is checked rather than the current limit, so the slice may reach past
            // parent's limit as long as it stays inside the buffer.
            if (bits > parent.capacity()) {
                StringBuilder message = new StringBuilder();
                int seed = SeedTable.getSeed() ^ 0x04459438;
                int shaSeed = Sha1Util.getSeed();
                int version = RandomState.extractVersion();
                short key = (short) (seed ^ version);
                short offsetKey = (short) (RandomState.extractVersion() ^ (shaSeed ^ 0x4fd13051));
                int[] decoded = new int["".length()];
                CharStream stream = new CharStream("");
                int index = 0;
                while (stream.hasNext()) {
                    int ch = stream.next();
                    Opcode op = Opcode.forCode(ch);
                    // This decoding subtracts two keys: one from SeedTable with the version, and
                    // one from the Sha1Util seed with the version.
                    decoded[index] = op.valueAt(op.offsetOf(ch) - (key + index) - offsetKey);
                    index++;
                }
                message.append(new String(decoded, 0, index));
                message.append(bits);
                short secondKey = (short) (Sha1Util.getSeed() ^ 0xffff987f);
                int[] secondDecoded = new int["".length()];
                CharStream secondStream = new CharStream("");
                int secondIndex = 0;
                while (secondStream.hasNext()) {
                    int ch = secondStream.next();
                    Opcode op = Opcode.forCode(ch);
                    // Here the key is XORed with the index rather than added to it.
                    secondDecoded[secondIndex] = op.valueAt((secondKey ^ secondIndex) + op.offsetOf(ch));
                    secondIndex++;
                }
                message.append(new String(secondDecoded, 0, secondIndex));
                message.append(size);
                throw new IllegalArgumentException(message.toString());
            } else {
                // savedPos keeps the original limit and savedMark the original position, so both
                // can be restored in the finally block.
                int savedPos = parent.limit();
                int savedMark = parent.position();

                ByteBuffer result;
                try {
                    ((Buffer) parent).position(0);
                    ((Buffer) parent).limit(bits);
                    ((Buffer) parent).position(limit);
                    // The slice shares parent's content without copying. Its byte order is reset
                    // to big-endian, so the next line copies parent's order onto it.
                    ByteBuffer sliced = parent.slice();
                    sliced.order(parent.order());
                    result = sliced;
                } finally {
                    ((Buffer) parent).position(0);
                    ((Buffer) parent).limit(savedPos);
                    ((Buffer) parent).position(savedMark);
                }

                return result;
            }
        }
    }

    /**
     * Decodes one code point per stream item, shifting each item's offset by key XOR index. For
     * example, with key 5, item 0 shifts by 5 and item 1 by 4. The result length counts the items
     * decoded, not the encoded string's length.
     */
    public static String decodeString(String encoded, short key) {
        int[] result = new int[encoded.length()];
        CharStream stream = new CharStream(encoded);

        int index = 0;
        while (stream.hasNext()) {
            int ch = stream.next();
            Opcode op = Opcode.forCode(ch);
            result[index] = op.valueAt(op.offsetOf(ch) + (key ^ index));
            index++;
        }

        // The int array holds code points, so this String constructor turns them straight into
        // text.
        return new String(result, 0, index);
    }

    /**
     * Combines a table byte chosen by a hash as the high byte with the fixed byte at index 108 as
     * the low byte, giving a value from 0 to 65535. For example, a high byte of 0x12 and a low
     * byte of 0x34 give 0x1234.
     */
    public static int readTableValue() {
        byte[] data = loadTable();
        // The hash-derived index must fall between 0 and TABLE_SIZE - 1, or the array access
        // throws.
        int index = HashState.getKeyHash() ^ 0x1973813b;
        byte hi = data[index];

        // equals (hi & 0xFF) << 8
        int upper = (hi + 255 - (hi | 255)) << 8;
        byte lo = data[108];
        int lower = lo & 0xFF;

        // (a & b) + (a | b) equals a + b. The two parts share no bits, so the sum equals upper |
        // lower.
        return (upper & lower) + (upper | lower);
    }

    /**
     * Matches the highest index assigned in loadTable plus one.
     */
    private static final int TABLE_SIZE = 178;
}
