package encoder;

import g7.b_2;
import g7.c_2;
import g7.g_2;

import java.io.IOException;

/**
 * Encoder context that accepts exactly one value and hands it to an {@link ObjectWriter}.
 */
class ValueEncoderContext implements g_2 {
  /**
   * Each value the context accepts goes to this writer, tagged with the field set by prepare.
   */
  private final ObjectWriter writer;
  private boolean valueWritten = false;
  private c_2 currentField;
  private boolean nullAllowed = false;

  ValueEncoderContext(ObjectWriter writer) {
    this.writer = writer;
  }

  /**
   * Marks the single value as used, so a second write before the next prepare throws instead of
   * producing two values for one field.
   */
  private void checkNoPendingValue() {
    if (valueWritten) {
      throw new b_2("Cannot encode a second value in the ValueEncoderContext");
    }
    valueWritten = true;
  }

  @Override
  public g_2 b(String value) throws IOException {
    checkNoPendingValue();
    writer.writeString(currentField, value, nullAllowed);
    return this;
  }

  @Override
  public g_2 c(boolean value) throws IOException {
    checkNoPendingValue();
    writer.writeBoolean(currentField, value, nullAllowed);
    return this;
  }

  /**
   * Prepares this instance for a new encoding.
   *
   * @param currentField field of the written value.
   * @param nullAllowed Specifies if the current field can be {@code null}.
   */
  void prepare(c_2 currentField, boolean nullAllowed) {
    // Must run before each encoding: without the reset, the second use of this context would throw
    // on its first value.
    this.valueWritten = false;
    this.currentField = currentField;
    this.nullAllowed = nullAllowed;
  }
}
