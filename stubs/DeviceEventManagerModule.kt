// Stand-in for React Native's Android library: only what this module calls.
package com.facebook.react.modules.core

class DeviceEventManagerModule {
  /**
   * Unlike React Native's emitter, this does not extend JavaScriptModule.
   */
  interface RCTDeviceEventEmitter {
    fun emit(eventName: String, data: Any?)
  }
}
