/*
 * Fetches remote configuration for a tag and turns the backend reply into a ConfigContainer.
 * getConfigFromRemote builds the request with buildRequest, which gathers app version
 * (appVersion), OS release, first locale, current time, the HMS instance id and user profile
 * properties (getUserProperties), then sends it with a client token and a shared request throttle.
 * The returned task is completed only by the success or failure listener: a reply whose ret code
 * is 0 yields a container, any other reply or transport failure yields an exception.
 */
package com.huawei.agconnect.remoteconfig.internal.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.common.api.BackendService;
import com.huawei.agconnect.common.api.HaConnector;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.common.api.RequestThrottle;
import com.huawei.agconnect.exception.AGCServerException;
import com.huawei.agconnect.remoteconfig.AGCConfigException;
import com.huawei.agconnect.remoteconfig.internal.ConfigContainer;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;
import com.huawei.hms.aaid.HmsInstanceId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import loader.CharCodec;
import loader.CharIterator;
import loader.ClassNameDecoder;
import loader.IntKeySource;
import loader.KeyTable;
import loader.MessageDecoder;
import loader.SaltSource;
import loader.TagDecoder;
import loader.TypeNameDecoder;

public final class c {
    public static Task<ConfigContainer> getConfigFromRemote(String tag) {
        TaskCompletionSource<ConfigContainer> source = new TaskCompletionSource<ConfigContainer>();
        d request = buildRequest(tag);
        // The same throttle object is later read by the failure listener, so its end time can be
        // reported when the server rejects the call.
        final RequestThrottle.Throttle throttle = RequestThrottle.getInstance().get("");
        BackendService.Options options = new BackendService.Options.Builder().clientToken(true).throttle(throttle)
                .build();
        // Listeners run on the immediate executor, so the task is completed on whichever thread
        // delivers the backend result.
        BackendService.sendRequest(request, 1, e.class, options)
                .addOnSuccessListener(TaskExecutors.immediate(), new OnSuccessListener<e>() {
                    @Override
                    public void onSuccess(e response) {
                        // isSuccess needs a non-null ret with code 0; otherwise the server's
                        // message and code become an AGCConfigException.
                        if (response.isSuccess()) {
                            ConfigContainer container = new ConfigContainer(response.getParameters(),
                                    response.getExperiments(), response.getTag());
                            source.setResult(container);
                        } else {
                            AGCConfigException e = new AGCConfigException(response.getRet().getMsg(),
                                    response.getRet().getCode());
                            source.setException(e);
                        }
                    }
                })
                .addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof AGCServerException) {
                            AGCServerException ase = (AGCServerException) e;
                            // Server code 1 is rewrapped with the throttle's end time so callers
                            // learn when a retry is allowed; every other failure is passed through
                            // unchanged.
                            if (1 == ase.getCode()) {
                                AGCConfigException exception = new AGCConfigException(ase.getErrMsg(), 1,
                                        throttle.getEndTime());
                                source.setException(exception);
                                return;
                            }
                        }
                        source.setException(e);
                    }
                });
        // The task stays pending until one of the two listeners sets a result or an exception.
        return source.getTask();
    }

    /**
     * Reads the context from the global AGConnectInstance, so that instance must already be
     * initialised before a request is built.
     */
    public static d buildRequest(String tag) {
        Context ctx = AGConnectInstance.getInstance().getContext();
        d request = new d();
        request.setTag(tag);
        request.setVersionName(appVersion(ctx));
        // Concatenation guarantees a String value even if RELEASE were null.
        request.setPlatformVersion(Build.VERSION.RELEASE + "");
        // Only the first, highest-priority locale is sent; its script may be an empty string when
        // none is set.
        Locale locale = ctx.getResources().getConfiguration().getLocales().get(0);
        request.setLanguage(locale.getLanguage());
        request.setScript(locale.getScript());
        request.setCountry(locale.getCountry());
        request.setDateTime(System.currentTimeMillis());

        request.setAaId(HmsInstanceId.getInstance(ctx).getId());
        // If appVersion hit a missing package, the version name set above is null.
        request.setUserProperties(getUserProperties());
        return request;
    }

    /**
     * Each profile entry becomes its own small map, so N profiles give a list of N maps; an empty
     * profile map gives an empty list.
     */
    public static List<Map<String, String>> getUserProperties() {
        Map<String, String> properties = HaConnector.getInstance().getUserProfiles(false);
        List<Map<String, String>> result = new ArrayList<>();
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            Map<String, String> nameValue = new HashMap<>(10);
            nameValue.put("key", entry.getKey());
            nameValue.put("", entry.getValue());
            result.add(nameValue);
        }
        return result;
    }

    /**
     * Returns the installed version name of the current package, or null when the package lookup
     * fails with NameNotFoundException; any other throwable is rethrown unchecked.
     */
    public static String appVersion(Context context) {
        try {
            try {
                String pkgName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                // The package info is looked up through reflection with encoded names.
                int classKey = IntKeySource.next();
                String className = ClassNameDecoder.decode("",
                        (short) ((classKey | 0xffffe0f7) & (~classKey | ~-7945)));
                // Loading the class and finding the method can throw checked reflection
                // exceptions, which reach the outer Throwable handler.
                Class<?> targetClass = Class.forName(className);
                Class<?>[] parameterTypes = new Class<?>[2];
                int typeKey = IntKeySource.next();
                String typeName = TypeNameDecoder.decode("", (short) (~-31892 & typeKey | ~typeKey & ~0x7c93),
                        (short) (IntKeySource.next() ^ 0xffff81e7));
                parameterTypes[0] = Class.forName(typeName);
                parameterTypes[1] = int.class;
                // The package name and a flags value of 0 are passed to the reflected method,
                // which is invoked on the PackageManager.
                Object[] arguments = new Object[]{pkgName, 0};
                int salt = SaltSource.next();
                short methodKey = (short) ((salt | 0xffffa12f) & (~salt | ~-24273));
                int[] codes = new int["".length()];
                CharIterator iterator = new CharIterator("");
                int index = 0;
                // Each encoded character is decoded, shifted by the XOR of a rotating key-table
                // entry with methodKey plus the position, and re-encoded.
                while (iterator.hasNext()) {
                    int ch = iterator.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.decode(ch);
                    short[] keys = KeyTable.keys;
                    short tableKey = keys[index % keys.length];
                    // Adds index to methodKey by carry propagation.
                    int sum = methodKey;
                    int carry = index;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    // The expression (~sum & tableKey | ~tableKey & sum) is sum XOR tableKey.
                    codes[index] = codec.encode(code - (~sum & tableKey | ~tableKey & sum));
                    // Equals index + 1, because (a & b) + (a | b) = a + b; for index 4 this is 0 +
                    // 5 = 5.
                    index = (index & 1) + (index | 1);
                }
                // After the loop index equals the number of characters read, so the whole array is
                // used.
                String methodName = new String(codes, 0, index);
                Method method = targetClass.getMethod(methodName, parameterTypes);
                Object info;
                try {
                    method.setAccessible(true);
                    info = method.invoke(packageManager, arguments);
                } catch (InvocationTargetException e) {
                    // Unwrapping lets a NameNotFoundException thrown by the invoked method reach
                    // the catch below instead of the generic handler.
                    throw e.getCause();
                }
                // The reflected call is expected to return a PackageInfo; another type would raise
                // ClassCastException.
                return ((PackageInfo) info).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                int tagKey = IntKeySource.next();
                String logTag = TagDecoder.decode("", (short) (~-29032 & tagKey | ~tagKey & ~0x7167));
                int messageKey = SaltSource.next();
                int messageSalt = SaltSource.next();
                Logger.e(logTag,
                        MessageDecoder.decode("",
                                (short) ((messageKey | 0xffffe2f2) & (~messageKey | ~-7438)),
                                (short) (~-15081 & messageSalt | ~messageSalt & ~0x3ae8)), e);
                return null;
            }
        } catch (Throwable thrown) {
            // Checked exceptions escape without being declared on the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is and
        // nothing is ever returned.
        throw (T) thrown;
    }
}
