/*
 * Polls the condition, running queued main-looper work and sleeping 5 ms between checks. It fails
 * with "timed out" once timeoutMs of wall time (10 s by default) has passed.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds (background work posts back to it). */
fun idleUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
