/*
 * Prints a walkthrough of the module under Robolectric instead of asserting on it. It registers
 * the observer, steps the ringer mode and music volume through four states, unregisters, and then
 * changes the settings once more. Each step prints any event the JS listener gets, followed by
 * what isEnabled resolves.
 */
package com.lanlerel

import android.media.AudioManager.*
import com.facebook.react.bridge.Promise
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: React Native's part, printing what JavaScript would see. */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {
  @Test
  fun run() {
    val host = Host { name, data -> println("  JS listener: $name $data") }
    val promise = object : Promise { override fun resolve(value: Any?) = println("  isEnabled() resolved $value") }
    fun change(what: String, ringer: Int, music: Int, broadcast: String = RINGER_MODE_CHANGED_ACTION) {
      println("$what, music volume $music:")
      host.set(ringer, music, broadcast)
      host.call("isEnabled", promise)
    }
    host.call("registerObserver")
    change("Ringer silent", RINGER_MODE_SILENT, 7)
    change("Ringer vibrate", RINGER_MODE_VIBRATE, 7)
    change("Ringer normal", RINGER_MODE_NORMAL, 7)
    // The ringer is normal but music is at 0, sent as a volume broadcast, which the tests expect
    // to come out as MUTED.
    change("Ringer normal", RINGER_MODE_NORMAL, 0, "android.media.VOLUME_CHANGED_ACTION")
    host.call("unregisterObserver")
    // The broadcast is still sent, but with the receiver gone only the isEnabled line should
    // appear.
    change("After unregisterObserver (no event), ringer silent", RINGER_MODE_SILENT, 0)
  }
}
