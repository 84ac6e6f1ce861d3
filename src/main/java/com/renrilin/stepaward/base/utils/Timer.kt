package com.renrilin.stepaward.base.utils

object Timer {
    /** Whether at least [duration] ms have passed since [start]. */
    fun hasElapsed(start: Long, duration: Long): Boolean = System.currentTimeMillis() - start >= duration
}
