package app.util

import java.util.Arrays

/**
 * Shared zero-length result, returned whenever there is nothing to copy, so empty collections
 * allocate nothing.
 */
private val EMPTY: Array<Any?> = arrayOfNulls(0)

/**
 * Returns an array of all elements in this collection.
 * The returned array preserves the element order of this collection for ordered collections, but does not guarantee
 * any particular order for unordered collections.
 * If the collection makes any guarantees about the order of its elements,
 * the order of the elements in the returned array must be the same.
 *
 * @return an array containing all the elements of this collection.
 */
fun Collection<*>.toArray(): Array<Any?> {
    // The empty cases return the shared EMPTY rather than a new array.
    val result = EMPTY
    val thisSize = size
    if (thisSize == 0) return result
    val iterator = iterator()
    // The size can be nonzero while the iterator yields nothing if the collection changes between
    // the two reads, so this is checked separately.
    if (!iterator.hasNext()) return result
    val first: Any? = iterator.next()
    // Sized from the reported size, so the common case needs no resizing. It grows only if the
    // iterator yields more elements than the size promised.
    var array = arrayOfNulls<Any?>(thisSize)
    array[0] = first
    var j: Int = 1
    while (iterator.hasNext()) {
        val it = iterator.next()
        if (j >= array.size) {
            // Grows by about 1.5 times. For example, j = 4 gives (13 ushr 1) = 6.
            var newCapacity: Int = (j * 3 + 1).ushr(1)
            // A result that is not larger than j means the multiplication overflowed Int, so the
            // capacity is capped instead.
            if (newCapacity <= j) {
                // overflow
                if (j >= Int.MAX_VALUE - 2) {
                    throw java.lang.OutOfMemoryError()
                }
                // The cap used when growing by 1.5 times would overflow.
                newCapacity = Int.MAX_VALUE - 2
            }
            // copyOf keeps the j elements already stored and pads the rest with nulls.
            array = Arrays.copyOf(array, newCapacity)
        }
        array[j] = it
        j++
    }
    // Trims the array when the iterator yielded fewer elements than the reported size.
    return if (j == array.size) array else Arrays.copyOf(array, j)
}

/**
 * Returns an array of all elements in this collection. If a collection fits in the specified array with some elements spared then the element in
 * the array immediately following
 * the end of the collection is set to `null`.
 * The returned array preserves the element order of this collection for ordered collections, but does not guarantee
 * any particular order for unordered collections.
 * If the collection makes any guarantees about the order of its elements,
 * the order of the elements in the returned array must be the same.
 *
 * @param a the array to store elements in if it's large enough.
 * @return an array containing all the elements of this collection.
 * @throws NullPointerException if the input array is `null`.
 */
fun Collection<*>.toArray(a: Array<Any?>): Array<Any?> {
    val size = this.size
    var result = a
    // A too-small a is left untouched; the new array has exactly size slots.
    if (a.size < size) {
        // Allocates a new array with the same component type as a, so the caller gets back the
        // element type it asked for.
        result = java.lang.reflect.Array.newInstance(a.javaClass.getComponentType(), size) as Array<Any?>
    }
    // With no elements, slot 0 of a non-empty result is set to null as an end marker.
    if (size == 0) {
        if (result.size > 0) {
            result[0] = null
        }
        return result
    }
    val iterator = iterator()
    // This branch returns a itself rather than result, even when a fresh array was allocated
    // above.
    if (!iterator.hasNext()) {
        if (a.size > 0) {
            a[0] = null
        }
        return a
    }
    // Starts at 0, unlike the no-argument version, since no element has been taken yet.
    var j: Int = 0
    var array = result
    while (iterator.hasNext()) {
        val it = iterator.next()
        if (j >= array.size) {
            // Same 1.5-times growth and overflow cap as the no-argument version.
            var newCapacity: Int = (j * 3 + 1).ushr(1)
            if (newCapacity <= j) {
                // overflow
                if (j >= Int.MAX_VALUE - 2) {
                    throw java.lang.OutOfMemoryError()
                }
                newCapacity = Int.MAX_VALUE - 2
            }
            // Once grown, result no longer refers to a, so the trailing null below is never
            // written into the caller's array.
            result = Arrays.copyOf(result, newCapacity)
            array = result
        }
        array[j] = it
        j++
    }
    // Exactly full, so no null end marker is written.
    if (j == array.size) return array
    // When the caller's array is larger than the element count, the slot just past the last
    // element is set to null, as the documentation above requires.
    if (array === a) {
        a[j] = null
        return a
    }
    // An array this function allocated is trimmed to the count instead of getting a null end
    // marker.
    result = Arrays.copyOf(result, j)
    return result
}
