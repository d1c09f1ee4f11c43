package encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes each value to its stream as the field's name followed by the value, in
 * {@link java.io.DataOutput} form (a byte array is preceded by its length). A null value is left out
 * when its field allows null, and rejected otherwise.
 */
final class ObjectWriter {
  private final DataOutputStream out;

  ObjectWriter(OutputStream out) {
    this.out = new DataOutputStream(out);
  }

  void writeString(FieldDescriptor field, String value, boolean nullAllowed) throws IOException {
    if (writeName(field, value, nullAllowed)) {
      // writeUTF writes a 2-byte length, so a string over 65535 encoded bytes throws
      // UTFDataFormatException.
      out.writeUTF(value);
    }
  }

  void writeBoolean(FieldDescriptor field, boolean value, boolean nullAllowed) throws IOException {
    // A primitive is never null, so the name is always written before the value.
    writeName(field, value, nullAllowed);
    out.writeBoolean(value);
  }

  void writeFloat(FieldDescriptor field, float value, boolean nullAllowed) throws IOException {
    writeName(field, value, nullAllowed);
    out.writeFloat(value);
  }

  void writeDouble(FieldDescriptor field, double value, boolean nullAllowed) throws IOException {
    writeName(field, value, nullAllowed);
    out.writeDouble(value);
  }

  void writeInt(FieldDescriptor field, int value, boolean nullAllowed) throws IOException {
    writeName(field, value, nullAllowed);
    out.writeInt(value);
  }

  void writeLong(FieldDescriptor field, long value, boolean nullAllowed) throws IOException {
    writeName(field, value, nullAllowed);
    out.writeLong(value);
  }

  void writeBytes(FieldDescriptor field, byte[] value, boolean nullAllowed) throws IOException {
    if (writeName(field, value, nullAllowed)) {
      // The length goes first as a 4-byte int: 3 bytes are written as 00 00 00 03 and then the
      // bytes.
      out.writeInt(value.length);
      out.write(value);
    }
  }

  /** Writes the field's name unless the value is null; returns whether the value is to follow. */
  private boolean writeName(FieldDescriptor field, Object value, boolean nullAllowed)
      throws IOException {
    if (value == null) {
      if (!nullAllowed) {
        throw new EncodingException("Field " + field.getName() + " cannot be null");
      }
      return false;
    }
    // Names are written with writeUTF too, so every field begins with a 2-byte length.
    out.writeUTF(field.getName());
    return true;
  }
}
