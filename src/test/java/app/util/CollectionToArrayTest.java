/*
 * Checks the Kotlin toArray extension functions through their CollectionToArrayKt facade, covering
 * both a plain copy and a copy into an array the caller supplies.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/** Calls the extension functions the way Kotlin's compiled {@code collection.toArray(...)} does. */
public class CollectionToArrayTest {
    private final Collection<String> letters = Arrays.asList("a", "b", "c");

    @Test
    public void toArrayKeepsOrder() {
        assertArrayEquals(new Object[] {"a", "b", "c"}, CollectionToArrayKt.toArray(letters));
        assertEquals(0, CollectionToArrayKt.toArray(Collections.emptyList()).length);
    }

    @Test
    public void toArrayIntoArrayFillsOrAllocates() {
        // When the array has room it is filled in place and returned. The slot just after the last
        // element is set to null while later slots keep their old value, so index 3 becomes null
        // and index 4 stays "x".
        Object[] large = {"x", "x", "x", "x", "x"};
        assertSame(large, CollectionToArrayKt.toArray(letters, large));
        assertArrayEquals(new Object[] {"a", "b", "c", null, "x"}, large);

        // Too small: a new array of the same element type.
        Object[] grown = CollectionToArrayKt.toArray(letters, new String[1]);
        // The grown array keeps the runtime component type of the array passed in: String[], not
        // Object[].
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new Object[] {"a", "b", "c"}, grown);

        Object[] one = {"x"};
        // An empty collection still nulls index 0 of a non-empty target, marking where its zero
        // elements end.
        assertNull(CollectionToArrayKt.toArray(Collections.emptyList(), one)[0]);
    }
}
