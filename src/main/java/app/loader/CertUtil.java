package app.loader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class CertUtil {

    // The encoded certificates of every signer in a signature block, as byte buffers.
    public static List loadCertificates(ByteRegion region) {
        List<ByteBuffer> certificates = new ArrayList<>();
        ByteBuffer signers = lengthPrefixed(region.block);
        while (signers.hasRemaining()) {
            ByteBuffer signedData = lengthPrefixed(lengthPrefixed(signers));
            lengthPrefixed(signedData);
            ByteBuffer encoded = lengthPrefixed(signedData);
            while (encoded.hasRemaining()) {
                certificates.add(lengthPrefixed(encoded));
            }
        }
        return certificates;
    }

    private static ByteBuffer lengthPrefixed(ByteBuffer source) {
        return CodecUtils.sliceBuffer(source, source.getInt());
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String decodeString(String encoded, short key1, short key2) {
        return encoded;
    }
}
