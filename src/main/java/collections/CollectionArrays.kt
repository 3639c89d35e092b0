/*
 * Copies a collection's elements into an array: the first function into a new Object array, the
 * second into the caller's array when it is big enough or else into a new array of the same
 * component type. Both treat size only as a first guess while walking the iterator. They trim the
 * result when fewer elements arrive and grow it by half when more arrive. An empty collection
 * yields the shared empty array, or the caller's array with a null at index 0.
 */
package collections

@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size == 0) return EMPTY_ARRAY

    val iterator = iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY

    var i = 0
    var result: Array<Any?> = arrayOfNulls(size)

    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // The collection yielded more elements than its size reported: grow by half
            var newSize = i * 3 + 1 ushr 1
            // If i * 3 + 1 overflows, the shifted value can land at or below i, so the size is
            // capped at Int.MAX_VALUE - 2 instead.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            // Fewer elements came than size promised, so the array is cut down to the i filled
            // slots.
            if (!iterator.hasNext()) return result.copyOf(i)
        }
    }
}

fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val size = this.size
    if (size == 0) {
        if (array.size > 0) array[0] = null
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    var i = 0
    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> =
        if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // The collection yielded more elements than its size reported: grow by half
            var newSize = i * 3 + 1 ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                if (result === array) {
                    // Following the Collection.toArray(T[]) contract, a null right after the last
                    // element marks where the copied elements end in a larger caller array.
                    array[i] = null
                    return array
                }
                return result.copyOf(i)
            }
        }
    }
}
