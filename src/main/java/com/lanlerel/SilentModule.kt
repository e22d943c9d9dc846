/*
 * Exposes the device's silent state to React Native JavaScript under the module name "Silent".
 * isEnabled answers once through a promise. registerObserver attaches one shared broadcast
 * receiver; on each ringer-mode or volume broadcast it recomputes the state through
 * Utils.getSilentStatus and emits an "RNSilentEvent". unregisterObserver should follow
 * registerObserver, and invalidate drops a receiver still attached at teardown.
 */
package com.lanlerel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class SilentModule internal constructor(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  private val audioManager = reactApplicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

  @ReactMethod
  fun isEnabled(promise: Promise){
    // Silent, vibrate, and a normal ringer with muted media volume all resolve true.
    val status = Utils.getSilentStatus(audioManager);

    if (status.status) {
      promise.resolve(true);
    } else {
      promise.resolve(false);
    }
  }

  @ReactMethod
  fun registerObserver(){
    val intentFilter = IntentFilter()
    intentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION)
    intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
    // Volume broadcasts matter because the muted case depends on media volume, not ringer mode.
    reactApplicationContext.registerReceiver(receiver, intentFilter)
  }

  @ReactMethod
  fun unregisterObserver(){
    reactApplicationContext.unregisterReceiver(receiver)
  }

  override fun invalidate() {
    // On reload or teardown, drop the receiver if JS left it registered.
    try { unregisterObserver() } catch (e: IllegalArgumentException) {}
  }

  override fun getName(): String {
    return "Silent"
  }

  /**
   * Payload carries status as a boolean and mode as the constant's name, e.g. "VIBRATE".
   */
  private val receiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      val status = Utils.getSilentStatus(audioManager);
      val data = Arguments.createMap().apply {
        putBoolean("status",status.status)
        putString("mode",status.mode.name)
      }
      Utils.sendEventToReactNative(reactApplicationContext,"RNSilentEvent",data);
    }
  }
}
