/*
 * Static logging calls that take a tag and a message, plus an exception hook; each method body is
 * empty, so calls have no effect.
 */
package sibs.sw.intra.customqrcode.utils;

public class Logging {

    public static final String filename = "ExceptionsFile.txt";

    public static void e(String tag, String log) {
    }

    public static void w(String tag, String log) {
    }

    public static void i(String tag, String log) {
    }

    public static void v(String tag, String log) {
    }

    public static void d(String tag, String log) {
    }

    public static void exception(Throwable throwable) {
    }
}
