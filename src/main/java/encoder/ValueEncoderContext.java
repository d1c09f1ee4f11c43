/*
 * Wraps a single encoded value for an ObjectWriter: the owner calls prepare with the field and its
 * null rule, and then exactly one add call passes the value, that field and that flag on to the
 * matching writer method. The valueWritten flag is the only guard between these steps, so one
 * instance can be reused for many fields as long as prepare runs before each value.
 */
package encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

/**
 * Encoder context that accepts exactly one value and hands it to an {@link ObjectWriter}.
 */
class ValueEncoderContext implements com.google.firebase.encoders.ValueEncoderContext {
  private final ObjectWriter writer;
  private boolean valueWritten = false;
  /**
   * Stays null until the first prepare call, so an add made before any prepare passes a null field
   * to the writer.
   */
  private FieldDescriptor currentField;
  private boolean nullAllowed = false;

  ValueEncoderContext(ObjectWriter writer) {
    this.writer = writer;
  }

  /**
   * Sets the flag on the first add, so a second add before the next prepare throws
   * EncodingException before anything reaches the writer.
   */
  private void checkNoPendingValue() {
    if (valueWritten) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    valueWritten = true;
  }

  @Override
  public ValueEncoderContext add(String value) throws IOException {
    checkNoPendingValue();
    writer.writeString(currentField, value, nullAllowed);
    return this;
  }

  @Override
  public ValueEncoderContext add(boolean value) throws IOException {
    checkNoPendingValue();
    writer.writeBoolean(currentField, value, nullAllowed);
    return this;
  }

  @Override
  public ValueEncoderContext add(float value) throws IOException {
    checkNoPendingValue();
    writer.writeFloat(currentField, value, nullAllowed);
    return this;
  }

  @Override
  public ValueEncoderContext add(double value) throws IOException {
    checkNoPendingValue();
    writer.writeDouble(currentField, value, nullAllowed);
    return this;
  }

  @Override
  public ValueEncoderContext add(int value) throws IOException {
    checkNoPendingValue();
    writer.writeInt(currentField, value, nullAllowed);
    return this;
  }

  @Override
  public ValueEncoderContext add(long value) throws IOException {
    checkNoPendingValue();
    writer.writeLong(currentField, value, nullAllowed);
    return this;
  }

  @Override
  public ValueEncoderContext add(byte[] bytes) throws IOException {
    checkNoPendingValue();
    writer.writeBytes(currentField, bytes, nullAllowed);
    return this;
  }

  /**
   * Prepares this instance for a new encoding.
   *
   * @param currentField field of the written value.
   * @param nullAllowed Specifies if the current field can be {@code null}.
   */
  void prepare(FieldDescriptor currentField, boolean nullAllowed) {
    // Clearing the flag is what allows the next add; without this reset every later value would be
    // rejected.
    this.valueWritten = false;
    this.currentField = currentField;
    this.nullAllowed = nullAllowed;
  }
}
