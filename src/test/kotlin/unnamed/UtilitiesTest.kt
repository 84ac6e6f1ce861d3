/*
 * Plain JVM tests of CalendarUtils.startOfDay, of CallbackHolder's pending action, and of the
 * appendAll and checkRange helpers.
 */
package unnamed

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class UtilitiesTest {
    @Test
    fun startOfDayDropsTheTime() {
        // An afternoon time is expected to map to midnight of the same day. Every field below the
        // day must be 0, milliseconds included, which Calendar.set leaves untouched.
        val calendar = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 4, 15, 30, 12) }
        val start = Calendar.getInstance().apply { timeInMillis = CalendarUtils.startOfDay(calendar) }
        assertEquals(listOf(2026, Calendar.MARCH, 4, 0, 0, 0, 0), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND).map(start::get))
    }

    @Test
    fun callbackHolderRunsAndClears() {
        var runs = 0
        CallbackHolder.setPending { runs++ }
        // Runs the action once. After clearPending, a second runPending does nothing, so runs
        // stays at 1.
        CallbackHolder.runPending()
        CallbackHolder.clearPending()
        CallbackHolder.runPending()
        assertEquals(1, runs)
        assertNull(CallbackHolder.pendingAction)
    }

    @Test
    fun appendAllAndCheckRange() {
        assertEquals("abc", StringBuilder("a").appendAll("b", "c").toString())
        // checkRange(3, 3) passes and checkRange(4, 3) throws. Equal values are allowed, but a
        // first value beyond the second is not.
        checkRange(3, 3)
        assertThrows(IndexOutOfBoundsException::class.java) { checkRange(4, 3) }
    }
}
