package encoder;

import java.io.OutputStream;

/** OutputStream used to count how many bytes of an output are written */
final class CountingOutputStream extends OutputStream {
  /** count of written bytes. */
  private long byteCount;

  CountingOutputStream() {
    byteCount = 0;
  }

  /** Returns the number of bytes written to this stream. */
  long getByteCount() {
    return byteCount;
  }

  /** {@inheritDoc} */
  @Override
  public void write(int b) {
    ++byteCount;
  }

  /** {@inheritDoc} */
  @Override
  public void write(byte[] b) {
    // Only the byte total is tracked and nothing is stored, so the array contents are never read.
    byteCount += b.length;
  }

  /** {@inheritDoc} */
  @Override
  public void write(byte[] b, int off, int len) {
    // off + len < 0 catches int overflow when off and len are both large, so a huge len cannot
    // pass the upper-bound test by wrapping negative.
    if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
      throw new IndexOutOfBoundsException();
    } else {
      byteCount += len;
    }
  }
}
