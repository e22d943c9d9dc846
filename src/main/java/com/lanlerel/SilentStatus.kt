/*
 * Immutable pair: whether sound counts as off, plus which mode decided it.
 */
package com.lanlerel

class SilentStatus (val status: Boolean, val mode: MODE)
