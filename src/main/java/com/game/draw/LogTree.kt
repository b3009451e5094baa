package com.game.draw

import timber.log.Timber

/** The app's Timber tree: logs through android.util.Log with the calling class as tag. */
class LogTree : Timber.DebugTree()
