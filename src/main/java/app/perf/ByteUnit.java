package app.perf;

public enum ByteUnit {
    TERABYTES(1099511627776L),
    GIGABYTES(1073741824),
    MEGABYTES(1048576),
    KILOBYTES(1024),
    BYTES(1);

    long bytes;

    ByteUnit(long bytes) {
        this.bytes = bytes;
    }

    // Converts an amount in this unit to kilobytes.
    public long convert(long b) {
        // Example: MEGABYTES.convert(3) = 1048576*3/1024 = 3072; the product is taken before
        // dividing so small counts of small units still truncate only once.
        return (this.bytes * b) / KILOBYTES.bytes;
    }
}
