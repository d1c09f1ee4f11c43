/*
 * Wraps Glide Option/value pairs as one cache Key. set and putAll fill the map, and get reads it
 * with a fallback to each option's default. updateDiskCacheKey folds every pair into a digest, and
 * equals and hashCode use the map, so bundles with equal pairs match as keys.
 */
package app.options;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
  /**
   * CachedHashCodeArrayMap keeps its hash code between lookups, which helps when this bundle is
   * hashed repeatedly as a key.
   */
  private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  @SuppressWarnings("unchecked")
  private static <T> void applyUpdate(
          Option<T> option, Object value, MessageDigest messageDigest) {
    // The unchecked cast lets each option write its own typed value into the digest, even though
    // the map stores plain Objects.
    option.update((T) value, messageDigest);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      applyUpdate(values.keyAt(i), values.valueAt(i), messageDigest);
    }
  }

  /**
   * containsKey decides, not a null check: an option explicitly set to null returns null, and only
   * an absent option returns getDefaultValue.
   */
  public <T> T get(Option<T> option) {
    return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
  }

  public void putAll(Options options) {
    // The cast selects the SimpleArrayMap overload of putAll, and options already present take the
    // other bundle's values.
    values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
  }

  public <T> Options set(Option<T> option, T value) {
    values.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
