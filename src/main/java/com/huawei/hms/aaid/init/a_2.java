/*
 * Fetches an instance-ID token for the app and, when the app's manifest meta-data holds a string
 * under a decoded key, hands that token and a status code to m.a together with an intent aimed at
 * the app's own package. run() first asks HmsInstanceId for the token, recording the ApiException
 * status code if the request fails. It then reads the meta-data through a reflectively resolved
 * method on the PackageManager. Every log message, key, action and class name is rebuilt at run
 * time from an encoded literal and a key drawn from one of the loader sources. All failures are
 * logged or rethrown from run(), never returned.
 */
package com.huawei.hms.aaid.init;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.aaid.constant.ErrorEnum;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.opendevice.m;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.Util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import loader.CharCodec;
import loader.CharIterator;
import loader.ClassNameDecoder;
import loader.ClassNameResolverA;
import loader.ClassNameResolverC;
import loader.CounterSource;
import loader.DeclaredMethodResolver;
import loader.FlagSource;
import loader.IntKeySource;
import loader.IntSourceC;
import loader.IntSourceE;
import loader.IntSourceG;
import loader.KeyTable;
import app.loader.RandomSource;
import loader.StringDecoder;

/**
 * Holds only the context given at construction, so each call to run() repeats the whole
 * fetch-and-send sequence with no state carried over.
 */
public class a_2 implements Runnable {

    /**
     * Used for the token request, the package manager, the package name and the call to m.a.
     */
    public Context a;

    public a_2(Context context) {
        a = context;
    }

    @Override
    public void run() {
        try {
            // The XOR result is cast to short, so only its low 16 bits form the key.
            short skipKey = (short) (RandomSource.nextRandomInt() ^ -3935);
            int[] skipChars = new int["".length()];
            CharIterator skipIterator = new CharIterator("");
            int skipLength = 0;
            while (skipIterator.hasNext()) {
                int value = skipIterator.next();
                CharCodec codec = CharCodec.of(value);
                // Each code moves up by three times the key plus its index; with a key of 5, the
                // character at index 2 shifts by 17.
                skipChars[skipLength] = codec.fromCode(codec.toCode(value) + skipKey + skipKey + skipKey + skipLength);
                skipLength++;
            }
            String skipMessage = new String(skipChars, 0, skipLength);
            // The tag is decoded once and shared by every log call in run().
            String eMethodNameName = KeyTable.decodeOffset(
                    "", (short) (RandomSource.nextRandomInt() ^ -22803));
            try {
                // Starts at the success code so a successful fetch reports it, and is replaced
                // only when the token request throws.
                int apiException = ErrorEnum.SUCCESS.getInternalCode();
                String hmsInstanceId = null;
                try {
                    hmsInstanceId = HmsInstanceId.getInstance(a).getToken(Util.getAppId(a), null);
                    short tokenKey = (short) (IntSourceE.nextInt() ^ -6136);
                    int[] tokenChars = new int["".length()];
                    CharIterator tokenIterator = new CharIterator("");
                    int tokenLength = 0;
                    while (tokenIterator.hasNext()) {
                        int value = tokenIterator.next();
                        CharCodec codec = CharCodec.of(value);
                        tokenChars[tokenLength] = codec.fromCode(codec.toCode(value) - (tokenKey + tokenKey + tokenLength));
                        tokenLength++;
                    }
                    String tokenMessage = new String(tokenChars, 0, tokenLength);
                    HMSLog.i(eMethodNameName, tokenMessage);
                    // A null or empty token ends run() before the meta-data is read, so nothing is
                    // sent.
                    if (TextUtils.isEmpty(hmsInstanceId)) {
                        return;
                    }
                } catch (ApiException apiException2) {
                    // The status code is still reported when the token request fails.
                    apiException = apiException2.getStatusCode();
                    short errorKey = (short) (IntSourceC.nextInt() ^ -11443);
                    int[] errorChars = new int["".length()];
                    CharIterator errorIterator = new CharIterator("");
                    int errorLength = 0;
                    while (errorIterator.hasNext()) {
                        int value = errorIterator.next();
                        CharCodec codec = CharCodec.of(value);
                        short[] keys = KeyTable.keys;
                        short key = keys[errorLength % keys.length];
                        // KeyTable.keys is cycled by index modulo its length; with four keys,
                        // index 5 uses keys[1].
                        errorChars[errorLength] = codec.fromCode((key ^ (errorKey + errorKey + errorLength)) + codec.toCode(value));
                        errorLength++;
                    }
                    String tokenErrorMessage = new String(errorChars, 0, errorLength);
                    HMSLog.e(eMethodNameName, tokenErrorMessage);
                }
                try {
                    PackageManager packageManager = a.getPackageManager();
                    String packageName = a.getPackageName();
                    // The target class is looked up by name at run time rather than called
                    // directly, so a wrong decoded name surfaces as ClassNotFoundException in the
                    // general handler.
                    Class<?> cls = Class.forName(ClassNameResolverA.unscrambleTextAlt(
                            "", (short) (IntSourceC.nextInt() ^ -12992), (short) (IntSourceC.nextInt() ^ -23101)));
                    Class<?>[] parameterTypes = new Class<?>[2];
                    short typeKey = (short) (IntSourceE.nextInt() ^ -24455);
                    int[] typeChars = new int["".length()];
                    CharIterator typeIterator = new CharIterator("");
                    int typeLength = 0;
                    while (typeIterator.hasNext()) {
                        int value = typeIterator.next();
                        CharCodec codec = CharCodec.of(value);
                        short[] keys = KeyTable.keys;
                        short key = keys[typeLength % keys.length];
                        typeChars[typeLength] = codec.fromCode(codec.toCode(value) - (key ^ (typeKey + typeLength)));
                        typeLength++;
                    }
                    String parameterClassName = new String(typeChars, 0, typeLength);
                    // The two parameter types must match the arguments below in order: a class
                    // decoded from the loop above, then int for the flags.
                    parameterTypes[0] = Class.forName(parameterClassName);
                    parameterTypes[1] = int.class;
                    // 128 asks for the meta-data of the application info.
                    Object[] arguments = new Object[]{packageName, 128};
                    Method declaredMethod = cls.getMethod(
                            ClassNameResolverC.decodeWithKey("",
                                    (short) (IntSourceG.nextInt3() ^ -11192)), parameterTypes);
                    Object result;
                    try {
                        // Access is opened before invoking, so the method is called even where
                        // Java access checks would otherwise refuse it.
                        declaredMethod.setAccessible(true);
                        result = declaredMethod.invoke(packageManager, arguments);
                    } catch (InvocationTargetException e) {
                        // Unwrapping lets a NameNotFoundException thrown by the target reach its
                        // own handler below instead of being logged as a general failure.
                        throw e.getCause();
                    }
                    // A result that is not an ApplicationInfo throws ClassCastException, which the
                    // general Exception handler logs.
                    Bundle bundle2 = ((ApplicationInfo) result).metaData;
                    // Only a non-null string under the decoded meta-data key lets the send go
                    // ahead; otherwise the skip message is logged.
                    if (bundle2 != null && bundle2.getString(
                            ClassNameDecoder.decodeWithScale("",
                                    (short) (IntSourceE.nextInt() ^ -15657), (short) (IntSourceE.nextInt() ^ -24212))) != null) {
                        Intent intent = new Intent(
                                ClassNameResolverC.decodeChars("",
                                        (short) (IntKeySource.nextInt() ^ -3441), (short) (IntKeySource.nextInt() ^ -15090)));
                        // Restricting the intent to this app's package keeps it from being
                        // delivered to any other package.
                        intent.setPackage(a.getPackageName());
                        Bundle bundle3 = new Bundle();
                        bundle3.putString(
                                StringDecoder.decodeStringOffset(
                                        "", (short) (CounterSource.getCachedInt() ^ -21396), (short) (CounterSource.getCachedInt() ^ -5612)),
                                KeyTable.decodeShifted("", (short) (RandomSource.nextRandomInt() ^ -20896)));
                        // After a failed token request this value is null, yet it is still stored
                        // alongside the error code.
                        bundle3.putString(
                                DeclaredMethodResolver.decodeStringAlt(
                                        "", (short) (IntSourceG.nextInt3() ^ -6695)), hmsInstanceId);
                        short codeOffset = (short) (IntSourceE.nextInt() ^ -23670);
                        short codeScale = (short) (IntSourceE.nextInt() ^ -14291);
                        int[] codeChars = new int["".length()];
                        CharIterator codeIterator = new CharIterator("");
                        int codeLength = 0;
                        while (codeIterator.hasNext()) {
                            int value = codeIterator.next();
                            CharCodec codec = CharCodec.of(value);
                            short[] keys = KeyTable.keys;
                            short key = keys[codeLength % keys.length];
                            // The index is scaled and offset before mixing with the table key;
                            // with offset 3 and scale 2, index 4 uses key ^ 11.
                            codeChars[codeLength] = codec.fromCode(codec.toCode(value) - (key ^ (codeLength * codeScale + codeOffset)));
                            codeLength++;
                        }
                        String codeKey = new String(codeChars, 0, codeLength);
                        // Carries either the success code or the ApiException status code.
                        bundle3.putInt(codeKey, apiException);
                        // A true result from m.a ends run() quietly; false falls through to the
                        // error log.
                        if (new m().a(a, bundle3, intent)) {
                            return;
                        }
                        short startKey = (short) (FlagSource.nextInt() ^ 25818);
                        short startOffset = (short) (FlagSource.nextInt() ^ 27853);
                        int[] startChars = new int["".length()];
                        CharIterator startIterator = new CharIterator("");
                        int startLength = 0;
                        while (startIterator.hasNext()) {
                            int value = startIterator.next();
                            CharCodec codec = CharCodec.of(value);
                            startChars[startLength] = codec.fromCode(startKey + startLength + codec.toCode(value) - startOffset);
                            startLength++;
                        }
                        String startErrorMessage = new String(startChars, 0, startLength);
                        HMSLog.e(eMethodNameName, startErrorMessage);
                        return;
                    }
                    // Reached when the meta-data bundle is null or lacks the key.
                    HMSLog.i(eMethodNameName, skipMessage);
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package is logged the same way as absent meta-data.
                    HMSLog.i(eMethodNameName, skipMessage);
                }
            } catch (Exception e) {
                // Other exceptions are logged with their stack trace and not rethrown, so run()
                // returns normally.
                HMSLog.e(eMethodNameName, StringDecoder.decodeString(
                        "", (short) (FlagSource.nextInt() ^ 30597), (short) (FlagSource.nextInt() ^ 31407)), e);
            }
        } catch (Throwable throwable) {
            // Errors and checked throwables unwrapped from the reflective call land here and leave
            // run() unchanged, even though Runnable.run() declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no check happens and the original throwable
        // propagates as is; the RuntimeException return type only lets callers write throw, and
        // the method never returns.
        throw (T) thrown;
    }
}
