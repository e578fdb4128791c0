/*
 * Returns the calling app's version name by finding a method through reflection and invoking it on
 * the context's PackageManager. The class name, the first parameter type and the method name are
 * each rebuilt at run time from encoded literals. Each character comes from per-position
 * arithmetic keyed by a seed value, and the rebuilt names go to Class.forName and getMethod. A
 * NameNotFoundException is logged and gives an empty string. Any other failure, including the
 * cause of a failed reflective call, is rethrown unchecked through rethrow.
 */
package com.huawei.hms.framework.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import loader.CharCodec;
import loader.CodePointIterator;
import loader.KeySeed;
import loader.MaskSeed;
import loader.OffsetSeed;
import loader.ShiftSeed;
import app.loader.StringDecoder;

public class PackageUtils {
    public static final String TAG = "";

    /**
     * Returns an empty string for a null context. The reflected result is cast straight to
     * PackageInfo, so the looked-up method must return one or a ClassCastException escapes.
     */
    public static String getVersionName(Context context) {
        try {
            if (context == null) {
                return "";
            }
            PackageManager packageManager = context.getPackageManager();
            try {
                String packageName = context.getPackageName();

                // Decode the name of the class that declares the lookup method
                short classKey = (short) (ShiftSeed.value() ^ 0xffffd997);
                // Each code point is lowered by the key plus its position and then by the mask, so
                // the character at index 2 is reduced by classKey + 2 + classMask.
                short classMask = (short) (ShiftSeed.value() ^ 0xffffb79e);
                int[] classChars = new int["".length()];
                CodePointIterator classIterator = new CodePointIterator("");
                int classLength = 0;
                while (classIterator.hasNext()) {
                    int codePoint = classIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    classChars[classLength] = codec.fromValue(codec.toValue(codePoint) - (classKey + classLength) - classMask);
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                // The lookup takes two parameters: the type decoded below and a primitive int that
                // receives the flag 16384 from the argument array.
                Class<?>[] parameterTypes = new Class<?>[2];

                // Decode the type of the first parameter
                short typeKey = (short) (OffsetSeed.value() ^ 0xffffe0be);
                int[] typeChars = new int["".length()];
                CodePointIterator typeIterator = new CodePointIterator("");
                int typeLength = 0;
                while (typeIterator.hasNext()) {
                    int codePoint = typeIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Unlike the class name, each code value here has the key XORed with its
                    // position added to it; at index 3 it gains typeKey ^ 3.
                    typeChars[typeLength] = codec.fromValue((typeKey ^ typeLength) + codec.toValue(codePoint));
                    typeLength++;
                }
                parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
                parameterTypes[1] = int.class;
                Object[] arguments = new Object[]{packageName, 16384};

                // Decode the name of the method to call
                short methodKey = (short) (KeySeed.value() ^ 0xffffeac6);
                int[] methodChars = new int["".length()];
                CodePointIterator methodIterator = new CodePointIterator("");
                int methodLength = 0;
                while (methodIterator.hasNext()) {
                    int codePoint = methodIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // The key plus the position is added to each code value, so index 1 gains
                    // methodKey + 1.
                    methodChars[methodLength] = codec.fromValue(methodKey + methodLength + codec.toValue(codePoint));
                    methodLength++;
                }
                String methodName = new String(methodChars, 0, methodLength);

                Method method = targetClass.getMethod(methodName, parameterTypes);
                Object result;
                try {
                    // Access checks are turned off before the call so that accessibility does not
                    // make invoke fail.
                    method.setAccessible(true);
                    result = method.invoke(packageManager, arguments);
                } catch (InvocationTargetException e) {
                    // Unwrapping the cause lets a NameNotFoundException thrown by the target reach
                    // the catch below instead of arriving wrapped in InvocationTargetException.
                    throw e.getCause();
                }
                return ((PackageInfo) result).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // The log tag is decoded at run time from an encoded literal with a seed-derived
                // key.
                Logger.w(StringDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffc7eb)), "", e);
                return "";
            }
        } catch (Throwable thrown) {
            // Every other throwable, checked or not, leaves through rethrow; callers see it
            // unchanged even though the method declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
