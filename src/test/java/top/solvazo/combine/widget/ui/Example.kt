// Stands in for the game: reads pointer events (`Press 50 5`: type, x, y) and prints each change.
package top.solvazo.combine.widget.ui

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import top.solvazo.combine.input.pointer.PointerEvent
import top.solvazo.combine.input.pointer.PointerEventType
import top.solvazo.combine.layout.Screen
import top.solvazo.combine.modifier.Modifier
import top.solvazo.combine.sound.SoundManager
import top.solvazo.combine.sound.localSoundManager
import top.solvazo.data.IntSize
import top.solvazo.data.Offset

fun main() {
    // State read by the composition; a write from a slider callback is picked up when the next
    // render recomposes.
    var volume by mutableStateOf(0.5f)
    var distance by mutableStateOf(8)
    // Matches the image below, so the layout width equals the 200 pixels the image holds.
    val screen = Screen(IntSize(200, 32)) {
        // Sound requests are printed, so the test can check them in the output.
        CompositionLocalProvider(localSoundManager provides SoundManager { kind, level -> println("sound $kind $level") }) {
            Slider(Modifier, 0f..1f, volume) { volume = it; println("volume $it") }
            IntSlider(Modifier, 2..16, distance) { distance = it; println("distance $it") }
        }
    }
    val image = BufferedImage(200, 32, BufferedImage.TYPE_INT_RGB)
    val graphics = image.createGraphics()
    screen.render(graphics)
    // Each line is dispatched and then rendered, so handler changes are drawn and bounds are fresh
    // before the next event is hit-tested.
    generateSequence(::readLine).forEach { line ->
        val (type, x, y) = line.split(" ")
        screen.dispatch(PointerEvent(PointerEventType.valueOf(type), Offset(x.toFloat(), y.toFloat())))
        screen.render(graphics)
    }
    // Written once input ends; the test reads this file back.
    ImageIO.write(image, "png", File("target/screen.png"))
}
