/*
 * The four ringer states the module reports next to its silent status.
 */
package com.lanlerel

enum class MODE { SILENT, VIBRATE, NORMAL, MUTED }
