/*
 * Returns midnight of a calendar's date, resolved in the default time zone.
 */
package unnamed

import android.os.Build
import java.util.Calendar

object CalendarUtils {
    fun checkArgs(key: String, value: String = StringDecryptor.decrypt("")) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun startOfDay(calendar: Calendar): Long {
        // Copies only the instant into a fresh default-zone Calendar, so the argument is left
        // unchanged. For example, 14:35:20.500 becomes 00:00:00.000 on the same date.
        val date: Calendar = Calendar.getInstance()
        date.timeInMillis = calendar.timeInMillis
        date[Calendar.HOUR_OF_DAY] = 0
        date[Calendar.MINUTE] = 0
        date[Calendar.SECOND] = 0
        date[Calendar.MILLISECOND] = 0

        val timeInMillis: Long = date.timeInMillis
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return timeInMillis
    }
}
