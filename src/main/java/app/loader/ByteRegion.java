package app.loader;

import java.nio.ByteBuffer;

// One block found in the archive's signing block, with the offsets it was found at.
public final class ByteRegion {

    public final ByteOrderKind order;
    public final ByteBuffer block;
    public final long blockOffset;
    public final long directoryOffset;
    public final long endOffset;
    public final ByteBuffer end;

    public ByteRegion(ByteOrderKind order, ByteBuffer block, long blockOffset, long directoryOffset,
                      long endOffset, ByteBuffer end) {
        this.order = order;
        this.block = block;
        this.blockOffset = blockOffset;
        this.directoryOffset = directoryOffset;
        this.endOffset = endOffset;
        this.end = end;
    }
}
