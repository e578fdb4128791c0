/*
 * Opens an archive named by the caller, walks its entries, and turns each entry whose name passes
 * a prefix and a suffix test into an X509 certificate, returning whatever was collected. Class
 * names, method names and the certificate type are rebuilt at run time by per-character decoding
 * loops keyed from seed values, then reached through reflection on the archive and entry objects.
 * The archive is opened once and has two close paths: one after the entry loop and one after a
 * failure. The other static methods are small standalone bit and decoding helpers.
 */
package app.loader;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CertificateLoader {

    /**
     * Mixes five bytes of bs with XOR: positions 0, 1 and 4, plus two positions derived from seed
     * values. It then masks the result with an unsigned byte read from a table at a seed-derived
     * index. bs must be long enough for every index read, or the array access throws. Because the
     * final AND uses (tableByte & 0xff), the result always lies in 0..255. For example, a table
     * byte of 0x0F keeps only the low four bits of the XOR.
     */
    public static int checksum(byte[] bs) {
        byte tableByte = DataCodec.loadTable()[ByteMaskSeed.value() ^ 0xa3bd9cb7];
        byte first = bs[0];
        byte second = bs[1];
        int seed = ByteMaskSeed.value();
        int mixed = first ^ second ^ bs[seed ^ 0xa3bd9c2f];
        int seed1 = PcgRandom.seedInt();
        byte third = bs[seed1 ^ (0x2a7cf16c ^ 0xc8e34349)];
        int mixed2 = mixed ^ third;
        byte fifth = bs[4];
        return (tableByte & 0xff) & (mixed2 ^ fifth);
    }

    // Opens the archive through reflection and collects the certificates of the matching entries.
    public static List loadCertificates(String s) {
        // This list is returned on every exit. Certificates are appended as they are parsed, so a
        // failure part-way still returns those read before it.
        List list = new ArrayList<>();
        // Each constant expression folds to a fixed mask. XORing it with a seed value and
        // narrowing to short gives one decoder key, and the same pattern builds every decoded name
        // below.
        int archiveKeyA = (0x743fc30 | 0x44c66347) & (~121895984 | ~1153852231);
        int archiveMaskA = ~-1132838225 & archiveKeyA | ~archiveKeyA & 0xbc7a42af;
        int archiveKeyB = (0x27afa4c5 | 0x1ba561eb) & (~665822405 | ~463823339);
        int archiveMaskB = (archiveKeyB | 0xc3f561ca) & (~archiveKeyB | ~-1007328822);
        int archiveSeedA = ArchiveSeed.value();
        int archiveSeedB = ArchiveSeed.value();
        String archiveClassName = NameDecoder.decodeClassName("",
                (short) (archiveSeedA ^ archiveMaskA), (short) (archiveSeedB ^ archiveMaskB));
        Class archiveClass;
        Class[] constructorTypes;
        try {
            // If the archive class cannot be resolved, nothing has been opened yet, so an empty
            // list is returned without any cleanup.
            archiveClass = Class.forName(archiveClassName);
            constructorTypes = new Class[1];
        } catch (Throwable ex) {
            return list;
        }
        short paramKey = (short) (FactorySeed.value()
                ^ ((~1203342519 & 0x4f2b7bea | ~1328249834 & 0x47b98cb7) ^ 0xf76d5786));
        // The output buffer is sized to the source length, since each source character yields one
        // decoded character; paramLength ends as the count actually written.
        int[] paramChars = new int["".length()];
        CharStream paramSource = new CharStream("");
        int paramLength = 0;
        while (paramSource.hasNext()) {
            int code = paramSource.next();
            Opcode op = Opcode.forCode(code);
            int offset = op.offsetOf(code);
            short[] table = StringDecoder.cipherTable;
            // Each character's key mixes a cipher table entry with paramKey plus the position. The
            // entry is chosen by position modulo the table length, so the table repeats for long
            // names. The operand minus that key picks the decoded value.
            paramChars[paramLength] = op.valueAt(
                    offset - (table[paramLength % table.length] ^ (paramKey + paramLength)));
            paramLength++;
        }
        String paramClassName = new String(paramChars, 0, paramLength);
        ZipFile file;
        try {
            // The decoded class becomes the single constructor parameter type, and s is passed as
            // the matching argument.
            constructorTypes[0] = Class.forName(paramClassName);
            Object[] constructorArgs = {s};
            Constructor constructor = archiveClass.getConstructor(constructorTypes);
            Object created;
            try {
                constructor.setAccessible(true);
                created = constructor.newInstance(constructorArgs);
            } catch (InvocationTargetException ex) {
                // Unwrapping the reflective wrapper lets the outer catch see the constructor's own
                // exception. Any failure here still returns the empty list, because no archive
                // exists yet.
                throw ex.getCause();
            }
            // From here on the archive is open, and the code below leads to one of the two close
            // paths.
            file = (ZipFile) created;
        } catch (Throwable ex) {
            return list;
        }
        int typeMask = (0x36834a24 | 0xc97c9a1c) & (~914573860 | ~-914580964);
        int typeSeed = FormatSeed.value();
        short typeKey = (short) (typeSeed ^ typeMask);
        int[] typeChars = new int["".length()];
        CharStream typeSource = new CharStream("");
        int typeLength = 0;
        while (typeSource.hasNext()) {
            int code = typeSource.next();
            Opcode op = Opcode.forCode(code);
            typeChars[typeLength] = op.valueAt(op.offsetOf(code) - (typeKey ^ typeLength));
            typeLength++;
        }
        String certificateType = new String(typeChars, 0, typeLength);
        Throwable failure;
        // Every exit from this block is either a return or a break with failure set. So the code
        // after it runs only on failure and always sees failure assigned.
        failed: {
            CertificateFactory factory;
            try {
                // An unknown certificate type aborts before any entry is read; the archive is then
                // closed on the failure path.
                factory = CertificateFactory.getInstance(certificateType);
            } catch (Throwable ex) {
                failure = ex;
                break failed;
            }
            int holderKeyA = 0x5f37408f ^ 0x1f6f88f3;
            int holderMask = (holderKeyA | 0xbfa70c0e) & (~holderKeyA | ~-1079571442);
            int holderSeed = FactorySeed.value();
            short holderKey = (short) (holderSeed ^ holderMask);
            short holderStep = (short) (FactorySeed.value() ^ (0x638d33ac | 0x9c72d4af) & (~1670198188 | ~-1670196049));
            int[] holderChars = new int["".length()];
            CharStream holderSource = new CharStream("");
            int holderLength = 0;
            while (holderSource.hasNext()) {
                int code = holderSource.next();
                Opcode op = Opcode.forCode(code);
                int offset = op.offsetOf(code);
                // Here the key varies with position through holderStep times the index, XORed into
                // holderKey. It is added to the operand rather than subtracted.
                holderChars[holderLength] = op.valueAt((holderKey ^ (holderLength * holderStep)) + offset);
                holderLength++;
            }
            String holderClassName = new String(holderChars, 0, holderLength);
            Class holderClass;
            Class[] noTypes;
            Object[] noArgs;
            try {
                holderClass = Class.forName(holderClassName);
                noTypes = new Class[0];
                noArgs = new Object[0];
            } catch (Throwable ex) {
                failure = ex;
                break failed;
            }
            int entriesKeyA = (0x2dabe492 | 0x44b83ec4) & (~766239890 | ~1152925380);
            int entriesMask = ~-1762910975 & entriesKeyA | ~entriesKeyA & 0x96ec1d01;
            short entriesKey = (short) (MethodSeed.value()
                    ^ ((~1364635147 & 0x6a77e283 | ~1786241667 & 0x5156ae0b) ^ 0xc4ded2ca));
            int entriesSeed = MethodSeed.value();
            short entriesStep = (short) (entriesSeed ^ entriesMask);
            int[] entriesChars = new int["".length()];
            CharStream entriesSource = new CharStream("");
            int entriesLength = 0;
            while (entriesSource.hasNext()) {
                int code = entriesSource.next();
                Opcode op = Opcode.forCode(code);
                int offset = op.offsetOf(code);
                entriesChars[entriesLength] = op.valueAt(offset - (entriesKey ^ (entriesLength * entriesStep)));
                entriesLength++;
            }
            String entriesMethodName = new String(entriesChars, 0, entriesLength);
            Enumeration entries;
            try {
                Method entriesMethod = holderClass.getMethod(entriesMethodName, noTypes);
                Object result;
                try {
                    entriesMethod.setAccessible(true);
                    // The listing method is looked up on the decoded class but invoked on the
                    // archive object, and its result is used as an Enumeration of ZipEntry. A
                    // wrong result type fails the cast and takes the failure path.
                    result = entriesMethod.invoke(file, noArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                entries = (Enumeration) result;
            } catch (Throwable ex) {
                failure = ex;
                break failed;
            }
            // Names, keys and classes below are rebuilt on every iteration. Only the factory, the
            // archive and the entries enumeration carry over between entries.
            while (true) {
                ZipEntry entry;
                try {
                    // Running out of entries is the only normal way out of the loop, and it leads
                    // to the regular close.
                    if (!entries.hasMoreElements()) {
                        break;
                    }
                    entry = (ZipEntry) entries.nextElement();
                } catch (Throwable ex) {
                    failure = ex;
                    break failed;
                }
                int entryKeyA = ~1603620310 & 0x1e5acafd | ~509266685 & 0x5f954dd6;
                int entryMaskA = (entryKeyA | 0xbe3064ce) & (~entryKeyA | ~-1104124722);
                int entryMaskB = ~-1023390256 & 0x3cffecc1 | ~1023405249 & 0xc3004dd0;
                int entrySeedA = PcgRandom.seedInt();
                int entrySeedB = PcgRandom.seedInt();
                // Decodes the class whose no-argument method reads an entry's name.
                String entryClassName = EntryNameDecoder.decode("",
                        (short) (entrySeedA ^ entryMaskA), (short) (entrySeedB ^ entryMaskB));
                Class entryClass;
                Class[] nameTypes;
                Object[] nameArgs;
                try {
                    entryClass = Class.forName(entryClassName);
                    nameTypes = new Class[0];
                    nameArgs = new Object[0];
                } catch (Throwable ex) {
                    failure = ex;
                    break failed;
                }
                int nameMask = ~-1496254285 & 0x592f0d6e | ~1496255854 & 0xa6d0f8b3;
                int nameSeed = MethodSeed.value();
                short nameKey = (short) (nameSeed ^ nameMask);
                int[] nameChars = new int["".length()];
                CharStream nameSource = new CharStream("");
                int nameLength = 0;
                while (nameSource.hasNext()) {
                    int code = nameSource.next();
                    Opcode op = Opcode.forCode(code);
                    int offset = op.offsetOf(code);
                    // This key is three times nameKey plus the position, computed in int
                    // arithmetic and not narrowed back to short before the subtraction.
                    nameChars[nameLength] = op.valueAt(offset - (nameKey + nameKey + nameKey + nameLength));
                    nameLength++;
                }
                String nameMethodName = new String(nameChars, 0, nameLength);
                String entryName;
                try {
                    Method nameMethod = entryClass.getMethod(nameMethodName, nameTypes);
                    Object result;
                    try {
                        nameMethod.setAccessible(true);
                        // Invoked on the current entry; a non-String result fails the cast and
                        // takes the failure path.
                        result = nameMethod.invoke(entry, nameArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                    entryName = (String) result;
                } catch (Throwable ex) {
                    failure = ex;
                    break failed;
                }
                int prefixMask = (0x7f72cac0 | 0x808d0f5f) & (~2138229440 | ~-2138239137);
                int prefixSeed = EntrySeed.value();
                String prefix = TextDecoder.decodePrefix("", (short) (prefixSeed ^ prefixMask));
                try {
                    // Names without the prefix are skipped with continue, which moves to the next
                    // entry without touching the archive.
                    if (!entryName.startsWith(prefix)) {
                        continue;
                    }
                } catch (Throwable ex) {
                    failure = ex;
                    break failed;
                }
                int suffixKeyA = ~60261658 & 0x8d0376a | ~147863402 & 0x397851a;
                int suffixMaskA = (suffixKeyA | 0xf4b87cff) & (~suffixKeyA | ~-189235969);
                int suffixKeyB = (0x92efc50 | 0x6e971be3) & (~154074192 | ~1855396835);
                int suffixMaskB = ~-1740211500 & suffixKeyB | ~suffixKeyB & 0x98467ad4;
                int suffixSeedA = ByteMaskSeed.value();
                int suffixSeedB = ByteMaskSeed.value();
                String suffix = NameDecoder.decodeSuffix("",
                        (short) (suffixSeedA ^ suffixMaskA), (short) (suffixSeedB ^ suffixMaskB));
                try {
                    // An entry qualifies only if it passes both tests: its name must start with
                    // the decoded prefix and also end with the decoded suffix. Failing either test
                    // skips it.
                    if (!entryName.endsWith(suffix)) {
                        continue;
                    }
                } catch (Throwable ex) {
                    failure = ex;
                    break failed;
                }
                int streamKeyA = ~1337161680 & 0x1907b7df | ~419936223 & 0x4fb377d0;
                int streamMask = (0x682bb681 | 0x97d46379) & (~1747695233 | ~-1747688583);
                short streamKey = (short) (ByteMaskSeed.value() ^ (~-1454690868 & streamKeyA | ~streamKeyA & 0xa94b2dcc));
                int streamSeed = ByteMaskSeed.value();
                short streamOffset = (short) (streamSeed ^ streamMask);
                int[] streamChars = new int["".length()];
                CharStream streamSource = new CharStream("");
                int streamLength = 0;
                while (streamSource.hasNext()) {
                    int code = streamSource.next();
                    Opcode op = Opcode.forCode(code);
                    int offset = op.offsetOf(code);
                    // Key formula here: streamKey plus the position plus the operand, minus
                    // streamOffset.
                    streamChars[streamLength] = op.valueAt(streamKey + streamLength + offset - streamOffset);
                    streamLength++;
                }
                String streamClassName = new String(streamChars, 0, streamLength);
                Class streamClass;
                Class[] streamTypes;
                try {
                    streamClass = Class.forName(streamClassName);
                    streamTypes = new Class[1];
                } catch (Exception ex) {
                    continue;
                } catch (Throwable ex) {
                    failure = ex;
                    break failed;
                }
                int entryTypeMaskA = ~-765424472 & 0x2d9f17a4 | ~765400996 & 0xd2608ca8;
                int entryTypeMaskB = ~-1861130994 & 0x6eeeaa19 | ~1861134873 & 0x9111650e;
                int entryTypeSeedA = EntrySeed.value();
                short entryTypeKey = (short) (entryTypeSeedA ^ entryTypeMaskA);
                int entryTypeSeedB = EntrySeed.value();
                short entryTypeOffset = (short) (entryTypeSeedB ^ entryTypeMaskB);
                int[] entryTypeChars = new int["".length()];
                CharStream entryTypeSource = new CharStream("");
                int entryTypeLength = 0;
                while (entryTypeSource.hasNext()) {
                    int code = entryTypeSource.next();
                    Opcode op = Opcode.forCode(code);
                    int offset = op.offsetOf(code);
                    // Decodes the type used as the single parameter type of the stream method, so
                    // the lookup below matches a method taking one entry argument.
                    entryTypeChars[entryTypeLength] = op.valueAt(entryTypeKey + entryTypeLength + offset + entryTypeOffset);
                    entryTypeLength++;
                }
                String entryTypeName = new String(entryTypeChars, 0, entryTypeLength);
                Object[] streamArgs;
                try {
                    streamTypes[0] = Class.forName(entryTypeName);
                    // The current entry is the sole argument.
                    streamArgs = new Object[]{entry};
                } catch (Exception ex) {
                    continue;
                } catch (Throwable ex) {
                    failure = ex;
                    break failed;
                }
                int streamNameKeyA = ~1962570921 & 0x4195dd2b | ~1100340523 & 0x74fa74a9;
                int streamNameMaskA = (streamNameKeyA | 0xca901318) & (~streamNameKeyA | ~-896527592);
                int streamNameMaskB = (~2056265604 & 0x456a69f0 | ~1164601840 & 0x7a901f84) ^ 0xc0059237;
                int streamNameSeedA = MethodSeed.value();
                int streamNameSeedB = MethodSeed.value();
                String streamMethodName = TextDecoder.decodeMethodName("",
                        (short) (streamNameSeedA ^ streamNameMaskA), (short) (streamNameSeedB ^ streamNameMaskB));
                try {
                    Method streamMethod = streamClass.getMethod(streamMethodName, streamTypes);
                    Object result;
                    try {
                        streamMethod.setAccessible(true);
                        // The stream method is invoked on the archive with the entry. Its result
                        // is parsed by the factory and must be an X509Certificate, or the cast
                        // throws.
                        result = streamMethod.invoke(file, streamArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                    InputStream stream = (InputStream) result;
                    // A parse failure or a certificate of the wrong type is an Exception, so it
                    // drops only this entry and the loop continues.
                    list.add((X509Certificate) factory.generateCertificate(stream));
                    stream.close();
                } catch (Exception ex) {
                    // entries that cannot be read are skipped
                } catch (Throwable ex) {
                    // Errors thrown while reading an entry are not swallowed like ordinary
                    // exceptions. They leave the loop, and the archive is closed on the failure
                    // path.
                    failure = ex;
                    break failed;
                }
            }
            int closeKeyA = ~1044665055 & 0x179adfff | ~396025855 & 0x3e4452df;
            int closeMask = (closeKeyA | 0xd62145b1) & (~closeKeyA | ~-702462543);
            int closeSeed = EntrySeed.value();
            short closeKey = (short) (closeSeed ^ closeMask);
            int[] closeChars = new int["".length()];
            CharStream closeSource = new CharStream("");
            int closeLength = 0;
            while (closeSource.hasNext()) {
                int code = closeSource.next();
                Opcode op = Opcode.forCode(code);
                // The close class key is closeKey XOR the position, added to the operand.
                closeChars[closeLength] = op.valueAt((closeKey ^ closeLength) + op.offsetOf(code));
                closeLength++;
            }
            String closeClassName = new String(closeChars, 0, closeLength);
            Class closeClass;
            Class[] closeTypes;
            Object[] closeArgs;
            try {
                closeClass = Class.forName(closeClassName);
                closeTypes = new Class[0];
                closeArgs = new Object[0];
            } catch (Throwable ex) {
                // If the close class cannot be resolved, the collected list is returned as is.
                return list;
            }
            int closeNameMask = ~330574144 & 0x13b42033 | ~330571827 & 0x13b42940;
            int closeNameSeed = CloseSeed.value();
            short closeNameKey = (short) (closeNameSeed ^ closeNameMask);
            int[] closeNameChars = new int["".length()];
            CharStream closeNameSource = new CharStream("");
            int closeNameLength = 0;
            while (closeNameSource.hasNext()) {
                int code = closeNameSource.next();
                Opcode op = Opcode.forCode(code);
                int offset = op.offsetOf(code);
                closeNameChars[closeNameLength] = op.valueAt(closeNameKey + closeNameLength + offset);
                closeNameLength++;
            }
            String closeMethodName = new String(closeNameChars, 0, closeNameLength);
            try {
                Method closeMethod = closeClass.getMethod(closeMethodName, closeTypes);
                try {
                    closeMethod.setAccessible(true);
                    // A successful close returns the list. An exception from close is unwrapped
                    // and caught just below, which also returns the list, so a close failure never
                    // hides certificates already read.
                    closeMethod.invoke(file, closeArgs);
                    return list;
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
            } catch (Throwable ex) {
                return list;
            }
        }
        // Something failed while reading: close the archive and keep what was collected.
        short failCloseKey = (short) (FormatSeed.value() ^ (0x14178dc3 ^ 0xebe8584a));
        int[] failCloseChars = new int["".length()];
        CharStream failCloseSource = new CharStream("");
        int failCloseLength = 0;
        while (failCloseSource.hasNext()) {
            int code = failCloseSource.next();
            Opcode op = Opcode.forCode(code);
            int offset = op.offsetOf(code);
            failCloseChars[failCloseLength] = op.valueAt(failCloseKey + failCloseKey + failCloseKey + failCloseLength + offset);
            failCloseLength++;
        }
        String failCloseClassName = new String(failCloseChars, 0, failCloseLength);
        // On a successful close this block is left with break closed; only a failed close falls
        // through to record closeFailure.
        closed: {
            Throwable closeFailure;
            closeFailed: {
                Class failCloseClass;
                Class[] failCloseTypes;
                Object[] failCloseArgs;
                try {
                    failCloseClass = Class.forName(failCloseClassName);
                    failCloseTypes = new Class[0];
                    failCloseArgs = new Object[0];
                } catch (Throwable ex) {
                    closeFailure = ex;
                    break closeFailed;
                }
                int failCloseNameKey = (0x27aad094 | 0x560ad589) & (~665505940 | ~1443550601);
                String failCloseMethodName = StringDecoder.decode("",
                        (short) (ArchiveSeed.value() ^ (failCloseNameKey | 0x8e5fabf6) & (~failCloseNameKey | ~-1906332682)));
                try {
                    Method failCloseMethod = failCloseClass.getMethod(failCloseMethodName, failCloseTypes);
                    try {
                        failCloseMethod.setAccessible(true);
                        failCloseMethod.invoke(file, failCloseArgs);
                        // Leaves both labelled blocks, skipping the suppression step, and returns
                        // the list.
                        break closed;
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                } catch (Throwable ex) {
                    // Any lookup or invocation failure of close, including the unwrapped cause, is
                    // kept to be attached to the original failure.
                    closeFailure = ex;
                }
            }
            try {
                // Attaches the close failure to the first failure. addSuppressed throws when given
                // null or the same throwable, and that case also returns the list. failure itself
                // is never rethrown to the caller.
                failure.addSuppressed(closeFailure);
            } catch (Throwable ex) {
                return list;
            }
        }
        // Failure-path result: the certificates gathered before the failure, possibly none.
        return list;
    }

    public static int xor(int a, int b) {
        return a ^ b;
    }

    /**
     * When n exceeds EocdLocator.zeroOffset, n is stored; otherwise the field is reset to
     * NumberHolder.count rather than left alone. For example, with zeroOffset 10, n = 12 stores
     * 12, while n = 5 stores NumberHolder.count.
     */
    public static void setMaxLevel(int n) {
        if (n > EocdLocator.zeroOffset) {
            EocdLocator.zeroOffset = n;
        } else {
            EocdLocator.zeroOffset = NumberHolder.count;
        }
    }

    /**
     * Decodes s one character at a time. Position i uses the cipher table entry at i modulo the
     * table length, XORed with key + key + i; that mask plus the operand selects the output value.
     * With a table of length 4, positions 0 and 4 share table[0] but differ through the i term.
     */
    public static String decode(String s, short key) {
        int[] chars = new int[s.length()];
        CharStream src = new CharStream(s);
        int i = 0;
        while (src.hasNext()) {
            int c = src.next();
            Opcode op = Opcode.forCode(c);
            int operand = op.offsetOf(c);
            short[] table = StringDecoder.cipherTable;
            short tableValue = table[i % table.length];
            // Computed in int, so doubling a short key cannot overflow before the XOR.
            int shifted = key + key + i;
            int mask = shifted ^ tableValue;
            chars[i] = op.valueAt(mask + operand);
            i++;
        }
        return new String(chars, 0, i);
    }

    /**
     * Swaps the two bytes of x. The shift left moves the low byte up, and the high byte is taken
     * by shifting the sign-extended int right and masking with 0xff. The short cast then drops
     * everything above 16 bits. Example: 0x1234 gives 0x123400 | 0x12 = 0x123412, narrowed to
     * 0x3412.
     */
    public static short swapBytes(short x) {
        int hi = x << 8;
        int lo = (x >>> 8) & 0xff;
        return (short) (hi | lo);
    }
}
