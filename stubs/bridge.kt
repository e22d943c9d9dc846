// Stand-in for React Native's Android library: only what this module calls.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

interface NativeModule {
  fun getName(): String
  fun invalidate() {}
}

open class ReactContext(base: Context) : ContextWrapper(base) {
  val jsModules = HashMap<Class<*>, Any>()

  /**
   * Returns whatever the caller stored in jsModules, unlike React Native, which gets JS modules
   * from its running JavaScript instance.
   */
  fun <T : Any> getJSModule(type: Class<T>): T = type.cast(jsModules[type])
}

class ReactApplicationContext(base: Context) : ReactContext(base)

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) : NativeModule

annotation class ReactMethod

interface Promise {
  fun resolve(value: Any?)
}

/**
 * A plain HashMap, so it compares equal to the mapOf values in the tests, unlike React Native's
 * WritableMap interface.
 */
class WritableMap : HashMap<String, Any?>() {
  fun putBoolean(key: String, value: Boolean) { put(key, value) }
  fun putString(key: String, value: String?) { put(key, value) }
}

object Arguments {
  fun createMap() = WritableMap()
}
