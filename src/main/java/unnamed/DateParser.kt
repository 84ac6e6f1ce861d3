package unnamed

object DateParser {
    /** Reads back the milliseconds that LaunchManager.saveLaunchMillis stores; 0 when none is. */
    fun toMillis(value: String): Long = value.toLongOrNull() ?: 0L
}
