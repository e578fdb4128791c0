/*
 * Keeps a named preferences store per file name and package, shared by every instance through a
 * static map, and wipes it whenever the app's version code changes. The constructor reuses or
 * creates the store, then runs a version check. The check resolves a class and method by name at
 * runtime, calls that method on the package manager to get a PackageInfo, and compares its version
 * code with the value saved under a fixed key. On a mismatch it clears the store and saves the new
 * code. Each accessor locks on the store object, so instances that share one store are serialised.
 */
package com.huawei.hms.framework.network.grs.e;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.PLSharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import loader.CharCodec;
import loader.CodePointIterator;
import loader.KeySource;
import loader.MaskSource;
import loader.MessageCipher;
import loader.SaltSource;
import loader.SeedSource;
import loader.StringCipher;
import loader.TextCipher;

/**
 * Storage class for app version.
 *
 */
public class c {
    /**
     * Shared cache of stores keyed by file name joined to package name, for example "grs" and "p"
     * give "grsp", so instances opened for the same pair use one store object.
     */
    public static final Map<String, PLSharedPreferences> c;

    public static final String b;

    /**
     * Store for this instance, and also the lock taken by every accessor.
     */
    public final PLSharedPreferences a;

    public c(Context context, String fileName) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        Object[] arguments = new Object[1];
        arguments[0] = context.getPackageName();
        Logger.d(b, "", arguments);

        if (c.containsKey(fileName + context.getPackageName())) {
            this.a = c.get(fileName + context.getPackageName());
        } else {
            this.a = new PLSharedPreferences(context, fileName + context.getPackageName());
            c.put(fileName + context.getPackageName(), this.a);
        }
        // Runs after a is assigned, because the check reads and clears the store through it.
        a(context);
    }

    static {
        b = "";
        c = new ConcurrentHashMap(16);
    }

    // Clears the stored values when the app's version code differs from the stored one.
    private void a(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            Logger.i(b, StringCipher.decode("", (short) (KeySource.value() ^ 0xffffbf3a)) + ContextHolder.getAppContext());
            Context appContext = context;
            // Prefers the globally held application context and falls back to the context that was
            // passed in.
            if (ContextHolder.getAppContext() != null) {
                appContext = ContextHolder.getAppContext();
            }
            try {
                PackageManager packageManager = appContext.getPackageManager();
                String packageName = appContext.getPackageName();
                int keySeed = KeySource.value();
                Class<?> managerClass = Class.forName(StringCipher.unmask("", (short) ((keySeed | 0xffff9f41) & (~keySeed | ~-24767))));
                Class<?>[] parameterTypes = new Class[2];

                // Decode the obfuscated string of the first parameter type
                int saltSeed = SaltSource.value();
                // The loop below builds the first parameter type's name one code point at a time.
                // Each code point is combined with an entry of StringCipher.KEYS chosen by
                // position modulo the table length, plus this key doubled and the index.
                short typeKey = (short) ((saltSeed | 0xfffffa64) & (~saltSeed | ~-1436));
                int[] typeChars = new int["".length()];
                CodePointIterator typeIterator = new CodePointIterator("");
                int typeLength = 0;
                while (typeIterator.hasNext()) {
                    int codePoint = typeIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] keys = StringCipher.KEYS;
                    short tableKey = keys[typeLength % keys.length];
                    int offset = (typeKey & typeKey) + (typeKey | typeKey) + typeLength;
                    int mixed = ~offset & tableKey | ~tableKey & offset;
                    // The expression (x & y) + (x | y) equals x + y, so the mixed value is added
                    // to the code point's value.
                    typeChars[typeLength] = codec.fromValue((mixed & value) + (mixed | value));
                    typeLength++;
                }
                parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
                // The second parameter of the looked-up method is a primitive int.
                parameterTypes[1] = Integer.TYPE;
                // The arguments match parameterTypes in order: the package name string, then the
                // int flag.
                Object[] arguments = {packageName, 16384};

                // Decode the obfuscated method name
                short nameKey = (short) (MaskSource.value() ^ 0xffffbb27);
                int maskSeed = MaskSource.value();
                short nameOffset = (short) ((maskSeed | 0xffffc987) & (~maskSeed | ~-13945));
                int[] nameChars = new int["".length()];
                CodePointIterator nameIterator = new CodePointIterator("");
                int nameLength = 0;
                while (nameIterator.hasNext()) {
                    int codePoint = nameIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each character is shifted down by nameKey plus its position, then up by
                    // nameOffset.
                    nameChars[nameLength] = codec.fromValue(codec.toValue(codePoint) - (nameKey + nameLength) + nameOffset);
                    nameLength++;
                }
                Method method = managerClass.getMethod(new String(nameChars, 0, nameLength), parameterTypes);
                String versionCode;
                try {
                    method.setAccessible(true);
                    versionCode = Long.toString(((PackageInfo) method.invoke(packageManager, arguments)).versionCode);
                } catch (InvocationTargetException e) {
                    // Unwrapping the cause lets the catch of PackageManager.NameNotFoundException
                    // below see that exception rather than the reflective wrapper.
                    throw e.getCause();
                }

                String versionKey = TextCipher.decode("", (short) (SaltSource.value() ^ 0xffffa110));
                String storedVersion = a(versionKey, "");
                if (!versionCode.equals(storedVersion)) {
                    Logger.i(b, MessageCipher.decode("", (short) (SeedSource.value() ^ 0xffffbf1d)), storedVersion, versionCode);
                    // Clearing comes before the write; in the reverse order the new version code
                    // would be erased with everything else.
                    b();
                    b(versionKey, versionCode);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Decode the obfuscated warning message
                int seed = SeedSource.value();
                short warningKey = (short) ((seed | 0xffff84e5) & (~seed | ~-31515));
                int stepSeed = SeedSource.value();
                // The warning text below adds, to each code point, warningKey XOR the position
                // times warningStep.
                short warningStep = (short) (~-19487 & stepSeed | ~stepSeed & ~0x4c1e);
                int[] warningChars = new int["".length()];
                CodePointIterator warningIterator = new CodePointIterator("");
                int warningLength = 0;
                while (warningIterator.hasNext()) {
                    int codePoint = warningIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    int step = warningLength * warningStep;
                    warningChars[warningLength] = codec.fromValue((~warningKey & step | ~step & warningKey) + value);
                    warningLength++;
                }
                // A missing package is only logged, so the store is left unchanged.
                Logger.w(b, new String(warningChars, 0, warningLength));
            }
        } catch (Throwable thrown) {
            // Passes any throwable on unchanged and unwrapped, including checked ones from
            // reflection.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns value corresponding to the specified key from cache.
     *
     * @param key key of the value
     * @param defaultValue default value returned if no value corresponding to key is found.
     * @return value corresponding to key, or default value if no value corresponding to key is found.
     */

    public String a(String key, String defaultValue) {
        // With no store, the caller's default is returned untouched.
        if (this.a == null) {
            return defaultValue;
        }
        synchronized (this.a) {
            defaultValue = this.a.getString(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Returns all values from the cache.
     *
     * @return map of all key-value pairs in cache.
     */
    public Map<String, ?> a() {
        if (this.a == null) {
            // Returns a fresh empty map, so callers can rely on a non-null result.
            return new HashMap();
        }
        synchronized (this.a) {
            // Hands back whatever getAll returns, read while holding the store lock.
            return this.a.getAll();
        }
    }

    /**
     * Removes the value corresponding to the specified key from cache.
     *
     * @param key key of value that needs to be removed
     **/

    public void a(String key) {
        if (this.a == null) {
            return;
        }
        synchronized (this.a) {
            // Does nothing when no store is held.
            this.a.remove(key);
        }
    }

    /**
     * Clears the cache.
     */
    public void b() {
        if (this.a == null) {
            return;
        }
        synchronized (this.a) {
            // Removes every entry, including the saved version code.
            this.a.clear();
        }
    }

    /**
     * Set value to the cache.
     *
     * @param key key of the value
     * @param value value to be stored against the key
     */
    public void b(String key, String value) {
        if (this.a == null) {
            return;
        }
        synchronized (this.a) {
            // Writes while holding the same lock that the readers use.
            this.a.putString(key, value);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
