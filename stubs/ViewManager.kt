// Stand-in for React Native's Android library: only what this module calls.
package com.facebook.react.uimanager

/**
 * React Native's type bounds on T and C are left off.
 */
abstract class ViewManager<T, C>
