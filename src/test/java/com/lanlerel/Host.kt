/*
 * Stands in for React Native and Android's audio settings around SilentPackage. It builds a
 * Robolectric application, its AudioManager and a React context whose event emitter passes every
 * emit to onEvent, then takes the package's native modules. Tests use two calls: set changes the
 * ringer and music volume and may send a broadcast, and call invokes the Silent module's annotated
 * methods by reflection.
 */
package com.lanlerel

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Plays React Native, which loads SilentPackage, and Android's audio settings. */
class Host(onEvent: (String, Any?) -> Unit) {
  val app = RuntimeEnvironment.getApplication()
  val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
  val context = ReactApplicationContext(app).apply {
    // The stub getJSModule reads this map, so whatever the module emits goes straight to onEvent.
    jsModules[RCTDeviceEventEmitter::class.java] = object : RCTDeviceEventEmitter {
      override fun emit(eventName: String, data: Any?) = onEvent(eventName, data)
    }
  }
  val modules = SilentPackage().createNativeModules(context)

  /** Calls a @ReactMethod of "Silent" by name, as the bridge does. */
  fun call(method: String, vararg args: Any) = modules.single { it.getName() == "Silent" }.let { m ->
    m.javaClass.methods.single { it.name == method && it.isAnnotationPresent(ReactMethod::class.java) }.invoke(m, *args)
  }

  /**
   * With a null broadcast only the settings change, so an observer hears nothing. This is how
   * tests read status without events.
   */
  fun set(ringer: Int, music: Int, broadcast: String? = null) {
    audio.ringerMode = ringer
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, music, 0)
    if (broadcast == null) return
    app.sendBroadcast(Intent(broadcast))
    // Running the main looper until idle delivers the broadcast before set returns, so events are
    // recorded by the time the next line runs.
    shadowOf(Looper.getMainLooper()).idle()
  }
}
