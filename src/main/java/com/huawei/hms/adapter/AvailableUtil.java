/*
 * Decides once whether the installer library is available, caches the answer in two static flags
 * and logs it each time it is asked. Callers that find the answer already computed read it without
 * locking. The first caller takes the lock and, if there is no PackageManager, tries to load a
 * class by name. Otherwise it reflectively calls a PackageManager method with the package name and
 * flag 128, then compares one meta-data entry case-insensitively with a decoded string. Log tags,
 * class names and method names are built at run time by decoder helpers from keys taken from
 * generator classes, and any throwable that escapes is rethrown unchecked.
 */
package com.huawei.hms.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.AndroidException;

import com.huawei.hms.support.log.HMSLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.loader.CertUtil;
import app.loader.CertificateLoader;
import loader.CharCodec;
import app.loader.CharStream;
import app.loader.CodecUtils;
import app.loader.EntropySource;
import app.loader.EocdLocator;
import app.loader.HashState;
import app.loader.MersenneTwister;
import app.loader.PcgRandom;
import app.loader.RandomSource;
import app.loader.RandomState;
import loader.SeedSource;
import app.loader.SeededRandom;
import app.loader.StringDecoder;
import app.loader.StringHelper2;
import app.loader.ZipSignatures;

/**
 * Checks whether the installer library is available and caches the result.
 */
public class AvailableUtil {

    /**
     * Monitor for the one-time detection; the slow path writes both flags only while holding it.
     */
    public static final Object lock = new Object();

    /**
     * Becomes true only after available has been assigned inside the locked block, and only if no
     * throwable escaped, so a failed attempt is retried on the next call.
     */
    public static boolean initialized;
    /**
     * Cached result; it means something only once initialized is true.
     */
    public static boolean available;

    /**
     * Checks whether the installer library is available. The check runs once; later calls return the cached result.
     *
     * @param context The code context
     * @return True if the installer library is available, false otherwise
     */
    public static boolean isInstallerLibExist(Context context) {
        // Catches every Throwable, including a cause unwrapped from the reflective call below, and
        // hands it to sneakyThrow unchanged.
        try {
            // Fast path: once detection has finished, log the cached value and return without
            // taking the lock.
            if (initialized) {
                int key = RandomSource.nextInt();
                // The pattern (a | c) & (~a | ~c) equals a ^ c, and ~-3385 is 3384, the complement
                // of 0xfffff2c7, so this seed is key ^ 0xfffff2c7 cut to a short; key 0 gives
                // -3385.
                String prefix = StringDecoder.decodeNegated("", (short) ((key | 0xfffff2c7) & (~key | ~-3385)));
                String message = new StringBuilder(prefix).append(available).toString();
                int tagKey = HashState.getKeyHash();
                // Equivalent to tagKey ^ 0xffffa4b4 as a short, since ~-23372 is 0x5b4b; tagKey 0
                // yields -23372.
                short tagSeed = (short) (~-23372 & tagKey | ~tagKey & ~0x5b4b);
                // Sized by char count, which bounds the number of code points the stream can
                // yield, so index stays in range.
                int[] codes = new int["".length()];
                CharStream stream = new CharStream("");
                int index = 0;
                while (stream.hasNext()) {
                    int codePoint = stream.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.decode(codePoint);
                    short[] keys = StringDecoder.keys;
                    short mask = keys[index % keys.length];
                    // add-with-carry loop: sum becomes tagSeed + tagSeed
                    int sum = tagSeed;
                    int carry = tagSeed;
                    // Ripple-carry addition; carry moves left each round, so the loop ends within
                    // 32 rounds and wraps like int addition.
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    // Addition binds tighter than XOR, and (a & b) + (a | b) equals a + b, so the
                    // mask is XORed with sum + index before value is added; with sum 4 and index 1
                    // that is 0 + 5 = 5.
                    codes[index] = codec.encode((mask ^ (sum & index) + (sum | index)) + value);
                    index++;
                }
                HMSLog.i(new String(codes, 0, index), message);
                return available;
            }
            // Re-checks the flag under the lock so that, of several threads that missed the fast
            // path, only the first runs detection.
            synchronized (lock) {
                if (!initialized) {
                    PackageManager pm = context.getPackageManager();
                    // Without a PackageManager the meta-data route is impossible, so the code logs
                    // an error and falls back to probing for a class.
                    if (pm == null) {
                        int tagKey = MersenneTwister.nextInt();
                        String tag = StringHelper2.decodeStringAlt("", (short) (~-4653 & tagKey | ~tagKey & ~0x122c), (short) (MersenneTwister.nextInt() ^ 0xffffd79c));
                        int seedKey = RandomState.nextInt();
                        // Same XOR identity: seedKey ^ 0xffffae28 as a short, because ~-20952 is
                        // 0x51d7.
                        short seed = (short) ((seedKey | 0xffffae28) & (~seedKey | ~-20952));
                        int[] codes = new int["".length()];
                        CharStream stream = new CharStream("");
                        int index = 0;
                        while (stream.hasNext()) {
                            int codePoint = stream.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            int value = codec.decode(codePoint);
                            short[] keys = StringDecoder.keys;
                            // The seed is added to index before the XOR, and the XORed key is
                            // subtracted from the decoded value.
                            codes[index] = codec.encode(value - (keys[index % keys.length] ^ seed + index));
                            index++;
                        }
                        HMSLog.e(tag, new String(codes, 0, index));

                        try {
                            int classKey = EntropySource.nextInt();
                            // Availability depends only on whether the class loads. Errors other
                            // than ClassNotFoundException reach the outer catch, leaving
                            // initialized false.
                            Class.forName(CodecUtils.decodeWithKey("", (short) (~-22937 & classKey | ~classKey & ~0x5998)));
                            available = true;
                        } catch (ClassNotFoundException e) {
                            short errorSeed = (short) (HashState.getKeyHash() ^ 0xfffffc70);
                            int scaleKey = HashState.getKeyHash();
                            String errorTag = ZipSignatures.decodeWithScale("", errorSeed, (short) ((scaleKey | 0xffffee15) & (~scaleKey | ~-4587)));
                            int firstKey = HashState.getKeyHash();
                            int secondKey = HashState.getKeyHash();
                            HMSLog.e(errorTag, CodecUtils.decodeChars("", (short) ((firstKey | 0xffffcfbb) & (~firstKey | ~-12357)), (short) ((secondKey | 0xffffb558) & (~secondKey | ~-19112))));
                            available = false;
                        }
                    } else {
                        try {
                            // Becomes the first argument of the reflective call, matching the
                            // first decoded parameter type.
                            String package_name = context.getPackageName();
                            int classKey = MersenneTwister.nextInt();
                            short classSeed = (short) (~-16248 & classKey | ~classKey & ~0x3f77);
                            short classStep = (short) (MersenneTwister.nextInt() ^ 0xffffc79f);
                            int[] classCodes = new int["".length()];
                            CharStream classStream = new CharStream("");
                            int classIndex = 0;
                            while (classStream.hasNext()) {
                                int codePoint = classStream.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                int value = codec.decode(codePoint);
                                short[] keys = StringDecoder.keys;
                                // Key XORed with classSeed * 2 + classIndex * classStep, then
                                // added to the decoded value.
                                classCodes[classIndex] = codec.encode((keys[classIndex % keys.length] ^ classSeed + classSeed + classIndex * classStep) + value);
                                // Since (i & 1) + (i | 1) equals i + 1, this is a plain increment.
                                classIndex = (classIndex & 1) + (classIndex | 1);
                            }
                            Class<?> classType = Class.forName(new String(classCodes, 0, classIndex));
                            // The lookup signature is (decoded class, int), which must match a
                            // public method, because getMethod finds only public members.
                            Class<?>[] parameterTypes = new Class<?>[2];
                            int stringKey = MersenneTwister.nextInt();
                            parameterTypes[0] = Class.forName(StringDecoder.decodeShifted("", (short) (~-17929 & stringKey | ~stringKey & ~0x4608)));
                            parameterTypes[1] = int.class;
                            // 128 is the value of PackageManager.GET_META_DATA and is autoboxed to
                            // Integer for invoke.
                            Object[] arguments = {package_name, 128};
                            int methodKey = MersenneTwister.nextInt();
                            Method method = classType.getMethod(CertUtil.unscrambleTextAlt("", (short) ((methodKey | 0xffffc5cb) & (~methodKey | ~-14901))), parameterTypes);

                            final Object result;
                            try {
                                method.setAccessible(true);
                                result = method.invoke(pm, arguments);
                            } catch (InvocationTargetException ex) {
                                // Unwrapping lets the target's own exception, such as
                                // NameNotFoundException (an AndroidException), reach the specific
                                // catches below instead of the outer Throwable catch.
                                throw ex.getCause();
                            }

                            // A null result gives a NullPointerException and a wrong type gives a
                            // ClassCastException; both are RuntimeExceptions, handled below by
                            // setting available to false.
                            ApplicationInfo ai = ((PackageInfo) result).applicationInfo;
                            // Stays false unless application info, its meta-data bundle and the
                            // entry are all present and the text matches.
                            boolean matched = false;
                            if (ai != null) {
                                Bundle metaData = ai.metaData;
                                if (metaData != null) {
                                    int firstKey = RandomSource.nextInt();
                                    int secondKey = RandomSource.nextInt();
                                    // Bundle.get returns null when the key is absent, which leaves
                                    // matched false.
                                    Object metaValue = metaData.get(StringHelper2.unscrambleText("", (short) ((firstKey | 0xffffbb9c) & (~firstKey | ~-17508)), (short) (~-22756 & secondKey | ~secondKey & ~0x58e3)));
                                    if (metaValue != null) {
                                        // String.valueOf lets a non-string entry, for example an
                                        // Integer, be compared by its text.
                                        String name = String.valueOf(metaValue);
                                        int expectedKey = PcgRandom.nextInt();
                                        short expectedSeed = (short) ((expectedKey | 0xffff990c) & (~expectedKey | ~-26356));
                                        short expectedOffset = (short) (PcgRandom.nextInt() ^ 0xffffadc8);
                                        int[] expectedCodes = new int["".length()];
                                        CharStream expectedStream = new CharStream("");
                                        int expectedIndex = 0;
                                        while (expectedStream.hasNext()) {
                                            int codePoint = expectedStream.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            int value = codec.decode(codePoint);
                                            // Ripple-adds expectedIndex to expectedSeed; the
                                            // decoded value is then added and expectedOffset
                                            // subtracted.
                                            int sum = expectedSeed;
                                            int carry = expectedIndex;
                                            while (carry != 0) {
                                                int partial = sum ^ carry;
                                                carry = (sum & carry) << 1;
                                                sum = partial;
                                            }
                                            expectedCodes[expectedIndex] = codec.encode(sum + value - expectedOffset);
                                            expectedIndex = (expectedIndex & 1) + (expectedIndex | 1);
                                        }
                                        // Case-insensitive, so a meta-data value differing only in
                                        // letter case still counts as a match.
                                        matched = name.equalsIgnoreCase(new String(expectedCodes, 0, expectedIndex));
                                    }
                                }
                            }

                            // Only a matching meta-data entry makes the library count as
                            // available; any mismatch falls to false without logging.
                            if (matched) {
                                short tagSeed = (short) (PcgRandom.nextInt() ^ 0xffff9228);
                                short tagOffset = (short) (PcgRandom.nextInt() ^ 0xffffc0b3);
                                int[] tagCodes = new int["".length()];
                                CharStream tagStream = new CharStream("");
                                int tagIndex = 0;
                                while (tagStream.hasNext()) {
                                    int codePoint = tagStream.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    int value = codec.decode(codePoint);
                                    int sum = tagSeed;
                                    int carry = tagIndex;
                                    while (carry != 0) {
                                        int partial = sum ^ carry;
                                        carry = (sum & carry) << 1;
                                        sum = partial;
                                    }
                                    // Second ripple-add folds value into sum, giving tagSeed +
                                    // tagIndex + value and leaving value at zero.
                                    while (value != 0) {
                                        int partial = sum ^ value;
                                        value = (sum & value) << 1;
                                        sum = partial;
                                    }
                                    tagCodes[tagIndex] = codec.encode(sum + tagOffset);
                                    tagIndex++;
                                }
                                String tag = new String(tagCodes, 0, tagIndex);
                                int firstKey = PcgRandom.nextInt();
                                int secondKey = PcgRandom.nextInt();
                                HMSLog.i(tag, CertUtil.unscrambleText("", (short) ((firstKey | 0xffffe181) & (~firstKey | ~-7807)), (short) (~-32446 & secondKey | ~secondKey & ~0x7ebd)));
                                available = true;
                            } else {
                                available = false;
                            }
                        } catch (android.util.AndroidException ex) {
                            String tag = EocdLocator.decodeString("", (short) (RandomState.nextInt() ^ 0xfffff481));
                            int messageKey = SeedSource.nextInt();
                            HMSLog.e(tag, StringDecoder.decode("", (short) (~7585 & messageKey | ~messageKey & 0x1da1)));
                            available = false;
                        } catch (RuntimeException ex) {
                            int tagKey = HashState.getKeyHash();
                            short tagSeed = (short) (~-22280 & tagKey | ~tagKey & ~0x5707);
                            int[] tagCodes = new int["".length()];
                            CharStream tagStream = new CharStream("");
                            int tagIndex = 0;
                            while (tagStream.hasNext()) {
                                int codePoint = tagStream.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                int value = codec.decode(codePoint);
                                // (a | b) & (~a | ~b) is tagSeed ^ tagIndex, and the next line's
                                // (m & v) + (m | v) is m + v.
                                int mixed = (tagSeed | tagIndex) & (~tagSeed | ~tagIndex);
                                tagCodes[tagIndex] = codec.encode((mixed & value) + (mixed | value));
                                // Ripple-carry increment of tagIndex by one.
                                int carry = 1;
                                while (carry != 0) {
                                    int partial = tagIndex ^ carry;
                                    carry = (tagIndex & carry) << 1;
                                    tagIndex = partial;
                                }
                            }
                            String tag = new String(tagCodes, 0, tagIndex);
                            short messageSeed = (short) (PcgRandom.nextInt() ^ 0xfffff31f);
                            int[] messageCodes = new int["".length()];
                            CharStream messageStream = new CharStream("");
                            int messageIndex = 0;
                            while (messageStream.hasNext()) {
                                int codePoint = messageStream.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                int value = codec.decode(codePoint);
                                int sum = messageSeed;
                                int carry = messageIndex;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (sum & carry) << 1;
                                    sum = partial;
                                }
                                messageCodes[messageIndex] = codec.encode(sum + value);
                                messageIndex++;
                            }
                            // Passes the exception itself so the stack trace is logged along with
                            // the message.
                            HMSLog.e(tag, new String(messageCodes, 0, messageIndex), ex);
                            available = false;
                        }
                    }

                    // Reached only when every branch above finished without escaping, and always
                    // after available has been set.
                    initialized = true;
                }
            }

            int messageKey = SeededRandom.nextInt();
            // XOR identity again: messageKey ^ 0xffffd789 as a short, since ~-10359 is 0x2876.
            short messageSeed = (short) (~-10359 & messageKey | ~messageKey & ~0x2876);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int codePoint = stream.next();
                CharCodec codec = CharCodec.of(codePoint);
                // (s & s) + (s | s) equals 2 * s, so the decoded value is reduced by twice the
                // seed plus index.
                codes[index] = codec.encode(codec.decode(codePoint) - ((messageSeed & messageSeed) + (messageSeed | messageSeed) + index));
                index = (index & 1) + (index | 1);
            }
            String prefix = new String(codes, 0, index);
            // The first caller and each later one log the result the same way: decoded prefix
            // followed by true or false.
            String message = new StringBuilder(prefix).append(available).toString();
            int tagKey = SeededRandom.nextInt();
            HMSLog.i(CertificateLoader.decode("", (short) ((tagKey | 0xffff866a) & (~tagKey | ~-31126))), message);
            // Returns the value cached by whichever thread completed detection first.
            return available;
        } catch (Throwable thrown) {
            // The throw is needed only for the compiler's flow check; sneakyThrow itself throws
            // the original throwable before returning.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so at run time the throwable is rethrown unchanged whatever its
        // type, and the method never returns normally.
        throw (T) thrown;
    }
}
