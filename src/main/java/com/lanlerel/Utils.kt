/*
 * Derives the silent state from AudioManager and forwards events to JavaScript through the device
 * event emitter. Silent and vibrate ringer modes decide directly. A normal ringer is judged from
 * the media stream volume, and any other mode counts as not silent.
 */
package com.lanlerel

import android.media.AudioManager

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

import kotlin.math.ln

class Utils{
  companion object{
    fun sendEventToReactNative(reactContext: ReactContext,eventName: String,params: WritableMap){
      reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName,params)
    }

    fun getSilentStatus(audioManager: AudioManager): SilentStatus {
      val silentStatus: SilentStatus;

      when (audioManager.ringerMode) {
        AudioManager.RINGER_MODE_SILENT -> {
          silentStatus =  SilentStatus(true,MODE.SILENT);
        }
        AudioManager.RINGER_MODE_VIBRATE -> {
          silentStatus =  SilentStatus(true,MODE.VIBRATE);
        }
        AudioManager.RINGER_MODE_NORMAL -> {
          val currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          val maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
          val musicVolumeHeadroom = maxMusicVolume - currentMusicVolume;

          // Positive unless the music stream volume is zero
          val diff = ln(musicVolumeHeadroom.toDouble()) / ln(maxMusicVolume.toDouble());
          // With max 15, volume 5 gives headroom 10, diff ≈ 0.85, threshold ≈ 0.15, so NORMAL.
          // Volume 0 gives diff exactly 1 and threshold 0, so MUTED. Full volume gives ln(0) =
          // -Infinity and threshold +Infinity, so NORMAL.
          val threshold = 1 - diff;

          silentStatus = if (threshold > 0)  SilentStatus(false,MODE.NORMAL) else SilentStatus(true,MODE.MUTED);
        }
        else -> {
          silentStatus =  SilentStatus(false,MODE.NORMAL);
        }
      }

      return silentStatus;
    }
  }
}
