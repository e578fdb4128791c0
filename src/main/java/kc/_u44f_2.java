package kc;

public final class _u44f_2 {

    // A hash of a request id and a worker id.
    public static int Ꭱ(int requestId, long workerId) {
        return 31 * requestId + Long.hashCode(workerId);
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String Ꭱ(String encoded, short key) {
        return encoded;
    }
}
