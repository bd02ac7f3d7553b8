/*
 * Widgets play sounds through a SoundManager taken from a composition local, which fails if no
 * provider surrounds them.
 */
package top.solvazo.combine.sound

import androidx.compose.runtime.staticCompositionLocalOf

enum class SoundKind { BUTTON_PRESS }

fun interface SoundManager {
    fun play(kind: SoundKind, volume: Float)
}

val localSoundManager = staticCompositionLocalOf<SoundManager> { error("No SoundManager provided") }
