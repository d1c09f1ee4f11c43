/*
 * A minimal optional holder that represents absence by a null value. empty stores null, of rejects
 * null with a NullPointerException, and ofNullable chooses between them. get throws
 * NoSuchElementException when empty, so callers check isPresent first.
 */
package app.perf;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class Optional<T> {
    private final T value;

    private Optional() {
        this.value = null;
    }

    private Optional(T value) {
        Objects.requireNonNull(value, "value for optional is empty.");
        this.value = value;
    }

    public static <T> Optional<T> empty() {
        return new Optional<>();
    }

    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? empty() : of(value);
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public T get() {
        if (this.value == null) {
            throw new NoSuchElementException("No value present");
        }
        return this.value;
    }

    public boolean isPresent() {
        return this.value != null;
    }
}
