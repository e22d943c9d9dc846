/*
 * Checks the Silent module through Host: what the package creates, what isEnabled resolves, which
 * events the observer emits, and how status and mode follow the ringer mode and music volume.
 * JUnit builds a new instance for each test, so each test gets its own Host and an empty events
 * list of name and data pairs.
 */
package com.lanlerel

import android.media.AudioManager.*
import com.facebook.react.bridge.Promise
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SilentModuleTest {
  private val events = mutableListOf<Any?>()
  private val host = Host { name, data -> events += name to data }

  @Test
  fun registersOneModuleNamedSilentAndNoViews() {
    assertEquals(listOf("Silent"), host.modules.map { it.getName() })
    assertEquals(0, SilentPackage().createViewManagers(host.context).size)
  }

  @Test
  fun isEnabledResolvesWhetherThePhoneIsSilent() {
    val resolved = mutableListOf<Any?>()
    val promise = object : Promise { override fun resolve(value: Any?) { resolved += value } }
    // Vibrate counts as silent, so the first resolve is true. Normal with volume 7 then gives
    // false.
    host.set(RINGER_MODE_VIBRATE, 7)
    host.call("isEnabled", promise)
    host.set(RINGER_MODE_NORMAL, 7)
    host.call("isEnabled", promise)
    assertEquals(listOf(true, false), resolved)
  }

  @Test
  fun observerEmitsOnRingerAndVolumeChangesUntilUnregistered() {
    // Only the two broadcasts sent while registered should emit. The vibrate change after
    // unregisterObserver must add nothing to events.
    host.call("registerObserver")
    host.set(RINGER_MODE_SILENT, 7, RINGER_MODE_CHANGED_ACTION)
    // Ringer normal with music at 0 is still reported as silent, with mode MUTED.
    host.set(RINGER_MODE_NORMAL, 0, "android.media.VOLUME_CHANGED_ACTION")
    host.call("unregisterObserver")
    host.set(RINGER_MODE_VIBRATE, 0, RINGER_MODE_CHANGED_ACTION)
    assertEquals(listOf("RNSilentEvent" to mapOf("status" to true, "mode" to "SILENT"),
      "RNSilentEvent" to mapOf("status" to true, "mode" to "MUTED")), events)
  }

  @Test
  fun silentStatusFollowsRingerModeAndMusicVolume() {
    // Sets the state without a broadcast and reads Utils.getSilentStatus directly, so no receiver
    // is involved.
    fun status(ringer: Int, music: Int) = host.set(ringer, music).let { Utils.getSilentStatus(host.audio) }
      .let { it.status to it.mode }
    assertEquals(true to MODE.SILENT, status(RINGER_MODE_SILENT, 15))
    assertEquals(true to MODE.VIBRATE, status(RINGER_MODE_VIBRATE, 15))
    // The ringer mode alone is NORMAL here. Music volume 0 is what turns the result into MUTED
    // with status true.
    assertEquals(true to MODE.MUTED, status(RINGER_MODE_NORMAL, 0))
    assertEquals(false to MODE.NORMAL, status(RINGER_MODE_NORMAL, 15))
  }
}
