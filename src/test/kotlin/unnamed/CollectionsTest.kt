/*
 * Plain JVM tests with no Robolectric runner, so nothing here touches Android. They cover
 * primitive array iterators and an empty iterable, an abstract list that removes through its own
 * members, and a values view that writes through to a CountedMap. They also cover a module cache
 * kept per class loader, and regex results built on java.util.regex that report inclusive ranges,
 * plus combining IntFlag values.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URLClassLoader
import java.util.regex.Pattern

class CollectionsTest {
    @Test
    fun iteratorsEndWithNoSuchElement() {
        // After both elements, index is expected to sit at the array length, 2. A further nextInt
        // then throws NoSuchElementException.
        val ints = IntArrayIterator(intArrayOf(1, 2))
        assertEquals(listOf(1, 2), ints.asSequence().toList())
        assertThrows(NoSuchElementException::class.java) { ints.nextInt() }
        assertEquals(2, ints.index)
        val shorts = ShortArrayIterator(shortArrayOf(7))
        assertEquals(7.toShort(), shorts.nextShort())
        assertFalse(shorts.hasNext())
        assertThrows(NoSuchElementException::class.java) { shorts.nextShort() }
        // drop on the empty iterable is expected to return the very same object.
        assertSame(EmptyIterable, EmptyIterable.drop(3))
        assertThrows(NoSuchElementException::class.java) { EmptyIterable.iterator().next() }
    }

    @Test
    fun sizedListRemovesThroughItsOwnMembers() {
        val items = mutableListOf("a", "b", "c")
        // Only get, removeAtIndex and length are supplied. removeAt and list equality are expected
        // to work through them.
        val list = object : AbstractSizedList<String>() {
            override fun get(index: Int) = items[index]
            override fun removeAtIndex(index: Int) = items.removeAt(index)
            override fun length() = items.size
        }
        // Removing index 1 of a, b, c returns b and leaves a, c in items.
        assertEquals("b", list.removeAt(1))
        assertEquals(listOf("a", "c"), list)
    }

    @Test
    fun mapValuesRemoveThroughToTheMap() {
        val map = CountedMap(mapOf(1 to "one", 2 to "two", 3 to "three"))
        val values = MapValuesCollection(map)
        // Removing a value is expected to drop its entry from the underlying map.
        assertTrue(values.remove("two"))
        assertEquals(mapOf(1 to "one", 3 to "three"), map)
        assertTrue("one" in values)
        // add is refused, since a values view has no key to add under.
        assertThrows(UnsupportedOperationException::class.java) { values.add("four") }
        val it = values.iterator()
        // The iterator's remove drops the entry it just returned, which leaves only three.
        it.next()
        it.remove()
        assertEquals(listOf("three"), values.toList())
        values.clear()
        assertTrue(map.isEmpty())
        // With isReadOnly set, both remove and retainAll are expected to throw and leave the size
        // at 1.
        val readOnly = MapValuesCollection(CountedMap(mapOf(1 to "one"), isReadOnly = true))
        assertThrows(UnsupportedOperationException::class.java) { readOnly.remove("one") }
        assertThrows(UnsupportedOperationException::class.java) { readOnly.retainAll(emptySet()) }
        assertEquals(1, readOnly.size)
    }

    @Test
    fun oneModulePerClassLoader() {
        val module = ModuleCache.getOrCreateModule(CollectionsTest::class.java)
        // Two classes from the same loader share one module.
        assertSame(module, ModuleCache.getOrCreateModule(CountedMap::class.java))
        // A null parent makes this loader define CollectionsTest itself, from the same code
        // location. The result is a distinct class, which is expected to get its own module bound
        // to this loader.
        val other = URLClassLoader(arrayOf(CollectionsTest::class.java.protectionDomain.codeSource.location), null)
        val otherModule = ModuleCache.getOrCreateModule(other.loadClass(CollectionsTest::class.java.name))
        assertNotSame(module, otherModule)
        assertSame(other, otherModule.classLoader)
    }

    @Test
    fun regexRangesEndAtTheLastIndex() {
        // In abbcd, (b+)c matches bbc at indices 1 to 3, and the group covers 1 to 2. The ranges
        // are inclusive, whereas Matcher.end() would give 4 and 3.
        val match = Pattern.compile("(b+)c").matcher("abbcd").findAt(0, "abbcd")!!
        assertEquals(1..3, match.range)
        assertEquals(1..2, match.groups[1]!!.range)
        assertEquals(listOf("bbc", "bb"), match.groupValues)
        // There is no second match, so next is null.
        assertEquals(null, match.next())
        assertEquals("abc", Pattern.compile("a.c").matcher("abc").matchEntire("abc")!!.value)
        // matchEntire needs the whole input to match; the extra d gives null.
        assertEquals(null, Pattern.compile("a.c").matcher("abcd").matchEntire("abcd"))
        // Flags with values 1 and 4, which share no bits, are expected to combine to 5.
        assertEquals(5, listOf(flag(1), flag(4)).combineValues())
    }

    private fun flag(bits: Int) = object : IntFlag {
        override val value = bits
    }
}
