/*
 * Tests Options with Glide Option values. get returns an option's default until it is set, and an
 * explicit null is kept rather than replaced by the default. putAll copies another set's values
 * over this one. Two sets with equal values compare equal and have equal hash codes and disk-cache
 * digests, whatever order they were set in.
 */
package app.options;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.bumptech.glide.load.Option;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    /**
     * Feeds the option's key bytes and the value's low byte into the digest, so values 3 and 5 add
     * different bytes.
     */
    private static final Option.CacheKeyUpdater<Integer> UPDATER = (keyBytes, value, digest) -> {
        digest.update(keyBytes);
        digest.update(value.byteValue());
    };
    private static final Option<Integer> SIZE = Option.disk("size", 7, UPDATER);
    private static final Option<Integer> COUNT = Option.disk("count", 1, UPDATER);

    @Test
    public void getDefaultsUntilSetAndPutAllOverwritesWithEqualDigest() throws Exception {
        Options options = new Options();
        assertEquals(Integer.valueOf(7), options.get(SIZE));
        options.set(SIZE, null);
        assertNull(options.get(SIZE));

        int hashBefore = options.hashCode();
        // After this, SIZE is 3 and COUNT is 5, overwriting the null set above.
        options.putAll(new Options().set(SIZE, 3).set(COUNT, 5));
        assertEquals(Integer.valueOf(3), options.get(SIZE));

        // Set in the other order: equal sets, equal hash (the cached one was dropped) and digest.
        Options same = new Options().set(COUNT, 5).set(SIZE, 3);
        assertEquals(same, options);
        assertNotEquals(hashBefore, options.hashCode());
        assertEquals(same.hashCode(), options.hashCode());
        assertArrayEquals(digest(same), digest(options));
    }

    private static byte[] digest(Options options) throws Exception {
        // Hashing the updateDiskCacheKey output with SHA-256 gives byte arrays that
        // assertArrayEquals can compare.
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(messageDigest);
        return messageDigest.digest();
    }
}
