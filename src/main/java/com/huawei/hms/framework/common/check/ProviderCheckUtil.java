/*
 * Decides whether a content Uri's authority belongs to a provider whose owning package passes a
 * second reflective check. The authority goes to a lookup method invoked on the app context's
 * PackageManager, and the returned ProviderInfo supplies the owning package name. That name,
 * together with a decoded string, is then passed to a check method invoked on the same
 * PackageManager. Every reflected class, type and method name is rebuilt at run time from encoded
 * literals, keyed by seed values and, for some of them, by KeyTable.KEYS. Failures inside
 * reflected calls are unwrapped and rethrown unchecked.
 */
package com.huawei.hms.framework.common.check;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import loader.CharCodec;
import loader.CodePointIterator;
import loader.DualKeyDecoder;
import loader.KeySeed;
import loader.KeyTable;
import loader.MaskSeed;
import loader.OffsetSeed;
import loader.PairDecoder;
import loader.SaltSeed;
import loader.ShiftSeed;
import loader.SingleKeyDecoder;
import loader.XorSeed;

public class ProviderCheckUtil {
    /**
     * TAG is a mutable static field and serves as the tag for both Logger calls below.
     */
    public static String TAG = "";

    /**
     * Returns false for a null Uri, a null ProviderInfo, a null ApplicationInfo or a null package
     * name. It returns true only when the check method's Integer result equals 0.
     */
    public static boolean isValid(Uri uri) {
        try {
            // z holds the answer and stays false on every branch that does not reach the final
            // comparison.
            boolean z = false;
            if (uri != null) {
                PackageManager packageManager = ContextHolder.getAppContext().getPackageManager();
                String authority = uri.getAuthority();

                // Decode the name of the class that resolves the provider
                short classKey = (short) (KeySeed.value() ^ 0xffffeb77);
                int[] classChars = new int["".length()];
                CodePointIterator classIterator = new CodePointIterator("");
                int classLength = 0;
                while (classIterator.hasNext()) {
                    int codePoint = classIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each code value is lowered by the key plus its position, so index 3 is
                    // reduced by classKey + 3.
                    classChars[classLength] = codec.fromValue(codec.toValue(codePoint) - (classKey + classLength));
                    classLength++;
                }
                Class<?> providerClass = Class.forName(new String(classChars, 0, classLength));
                Class<?>[] providerParameterTypes = new Class<?>[2];

                // Decode the type of the first parameter
                short typeKey = (short) (MaskSeed.value() ^ 0xfffff2d3);
                int[] typeChars = new int["".length()];
                CodePointIterator typeIterator = new CodePointIterator("");
                int typeLength = 0;
                while (typeIterator.hasNext()) {
                    int codePoint = typeIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // The key counts twice here, so index 1 is reduced by typeKey + typeKey + 1.
                    typeChars[typeLength] = codec.fromValue(codec.toValue(codePoint) - (typeKey + typeKey + typeLength));
                    typeLength++;
                }
                providerParameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
                providerParameterTypes[1] = int.class;
                // The authority fills the decoded parameter type, and 0 fills the int parameter.
                Object[] providerArguments = {authority, 0};

                // Decode the name of the provider lookup method
                short methodKey = (short) (ShiftSeed.value() ^ 0xffff97d8);
                int[] methodChars = new int["".length()];
                CodePointIterator methodIterator = new CodePointIterator("");
                int methodLength = 0;
                while (methodIterator.hasNext()) {
                    int codePoint = methodIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    short[] keys = KeyTable.KEYS;
                    // KeyTable.KEYS is cycled by position modulo its length, so with a four-entry
                    // table index 5 reuses the entry at index 1. That entry is XORed with twice
                    // methodKey plus the position, and the result is added to the code value.
                    short tableKey = keys[methodLength % keys.length];
                    methodChars[methodLength] = codec.fromValue((tableKey ^ (methodKey + methodKey + methodLength)) + codec.toValue(codePoint));
                    methodLength++;
                }
                Method method = providerClass.getMethod(new String(methodChars, 0, methodLength), providerParameterTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(packageManager, providerArguments);
                } catch (InvocationTargetException e) {
                    // Unwrapping keeps the target's own exception type instead of
                    // InvocationTargetException.
                    throw e.getCause();
                }
                // A null ProviderInfo means no provider matched the authority; the else branch
                // logs a warning and the method returns false.
                ProviderInfo providerInfo = (ProviderInfo) result;
                if (providerInfo != null) {
                    ApplicationInfo applicationInfo = providerInfo.applicationInfo;
                    if (applicationInfo != null) {
                        String str = applicationInfo.packageName;
                        int maskSeed = MaskSeed.value();
                        // The package name is logged before its null check, so a null name appears
                        // as the text "null" appended by StringBuilder.
                        Logger.v(TAG, new StringBuilder(PairDecoder.decode("",
                                (short) (maskSeed ^ 0xffffe779),
                                (short) (MaskSeed.value() ^ 0xffffb515))).append(str).toString());
                        if (str != null) {
                            // Decode the first argument of the check
                            short nameKey = (short) (OffsetSeed.value() ^ 0xffffa8ce);
                            int[] nameChars = new int["".length()];
                            CodePointIterator nameIterator = new CodePointIterator("");
                            int nameLength = 0;
                            while (nameIterator.hasNext()) {
                                int codePoint = nameIterator.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                short[] keys = KeyTable.KEYS;
                                short tableKey = keys[nameLength % keys.length];
                                // Each code value is lowered by the key plus its position, XORed
                                // with the cycled KeyTable entry for that position.
                                nameChars[nameLength] = codec.fromValue(codec.toValue(codePoint) - ((nameKey + nameLength) ^ tableKey));
                                nameLength++;
                            }
                            String checkedName = new String(nameChars, 0, nameLength);

                            // The check class comes from SingleKeyDecoder with one key, and its
                            // first parameter type comes from DualKeyDecoder with two keys.
                            Class<?> checkClass = Class.forName(SingleKeyDecoder.decode("",
                                    (short) (XorSeed.value() ^ 0x2059)));
                            Class<?>[] checkParameterTypes = new Class<?>[2];
                            checkParameterTypes[0] = Class.forName(DualKeyDecoder.decode("",
                                    (short) (MaskSeed.value() ^ 0xfffffccb), (short) (MaskSeed.value() ^ 0xffff88d5)));

                            // Decode the type of the second parameter
                            short secondTypeOffset = (short) (ShiftSeed.value() ^ 0xffff9264);
                            short secondTypeStep = (short) (ShiftSeed.value() ^ 0xffffc96b);
                            int[] secondTypeChars = new int["".length()];
                            CodePointIterator secondTypeIterator = new CodePointIterator("");
                            int secondTypeLength = 0;
                            while (secondTypeIterator.hasNext()) {
                                int codePoint = secondTypeIterator.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                // The step grows with the position, so index 2 uses 2 *
                                // secondTypeStep, XORed with the offset before it is subtracted.
                                int step = secondTypeLength * secondTypeStep;
                                secondTypeChars[secondTypeLength] = codec.fromValue(codec.toValue(codePoint) - (secondTypeOffset ^ step));
                                secondTypeLength++;
                            }
                            checkParameterTypes[1] = Class.forName(new String(secondTypeChars, 0, secondTypeLength));
                            // The argument order must match checkParameterTypes: the decoded
                            // string first, the provider's package name second.
                            Object[] checkArguments = {checkedName, str};

                            // Decode the name of the check method
                            short checkKey = (short) (SaltSeed.value() ^ 0xffffeae0);
                            short checkStep = (short) (SaltSeed.value() ^ 0xffff9ad2);
                            int[] checkChars = new int["".length()];
                            CodePointIterator checkIterator = new CodePointIterator("");
                            int checkLength = 0;
                            while (checkIterator.hasNext()) {
                                int codePoint = checkIterator.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                short[] keys = KeyTable.KEYS;
                                short tableKey = keys[checkLength % keys.length];
                                // The position is multiplied by checkStep, added to twice the key,
                                // XORed with the cycled table entry, and then added to the code
                                // value.
                                int mixed = tableKey ^ (checkKey + checkKey + checkLength * checkStep);
                                checkChars[checkLength] = codec.fromValue(mixed + codec.toValue(codePoint));
                                checkLength++;
                            }
                            Method method2 = checkClass.getMethod(new String(checkChars, 0, checkLength), checkParameterTypes);
                            Object invoke;
                            try {
                                method2.setAccessible(true);
                                // The check is invoked on the same PackageManager instance, so
                                // checkClass must be a type that PackageManager is assignable to,
                                // or invoke fails and the error is rethrown.
                                invoke = method2.invoke(packageManager, checkArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            // Only a result of zero counts as a pass. The Integer cast requires
                            // the method to return an int or an Integer, and any other value
                            // leaves z false.
                            if (((Integer) invoke).intValue() == 0) {
                                z = true;
                            }
                        }
                    }
                } else {
                    // The warning text is decoded from a literal with a key derived from
                    // ShiftSeed.
                    Logger.w(TAG, KeyTable.decode("", (short) (ShiftSeed.value() ^ 0xfffffcae)));
                }
            }
            return z;
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, propagates unchanged through rethrow instead
            // of turning into a false result.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable as it is; the RuntimeException return type
        // only serves the throw rethrow(...) call.
        throw (T) thrown;
    }
}
