/*
 * Draws a 16-pixel-tall horizontal bar, white behind a black fill sized to the current progress,
 * and turns pointer presses and drags into new values reported to the caller. IntSlider maps an
 * integer into a 0..1 progress, delegates to the float Slider with range 0..1, and maps reported
 * progress back to an integer. The value is owned by the caller, who must pass the reported value
 * back in for the fill to move; Slider keeps only a pressed flag.
 */
package top.solvazo.combine.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import top.solvazo.combine.input.pointer.PointerEventType
import top.solvazo.combine.layout.Placeable
import top.solvazo.combine.modifier.Modifier
import top.solvazo.combine.modifier.placement.height
import top.solvazo.combine.modifier.pointer.onPointerInput
import top.solvazo.combine.paint.Colors
import top.solvazo.combine.paint.NodeRenderer
import top.solvazo.combine.paint.RenderContext
import top.solvazo.combine.sound.SoundKind
import top.solvazo.combine.sound.localSoundManager
import top.solvazo.combine.widget.base.Canvas
import top.solvazo.data.IntOffset
import top.solvazo.data.IntSize

@Composable
fun IntSlider(
    modifier: Modifier,
    range: IntRange,
    value: Int,
    onValueChanged: (Int) -> Unit
) {
    val progress = intSliderToProgress(value, range)
    // Keyed on the callback and the range so the wrapper never calls a stale callback or converts
    // with an old range.
    val onChange = remember(onValueChanged, range) {
        { newProgress: Float ->
            onValueChanged(intSliderToValue(newProgress, range))
        }
    }
    Slider(
        modifier = modifier,
        range = 0f..1f,
        value = progress,
        onValueChanged = onChange
    )
}

/**
 * Truncates the scaled progress, so for range 0..10 a progress of 0.97 gives 9.7, which becomes 9;
 * the top value is reached only at progress 1.
 */
private fun intSliderToValue(progress: Float, range: IntRange) = (progress * (range.last - range.first)).toInt() + range.first
private fun intSliderToProgress(value: Int, range: IntRange) = (value - range.first).toFloat() / (range.last - range.first)

private fun sliderToValue(progress: Float, range: ClosedRange<Float>) = progress * (range.endInclusive - range.start) + range.start
/**
 * Linear inverse of sliderToValue: for range 2f..6f a value of 3f gives progress 0.25.
 */
private fun sliderToProgress(value: Float, range: ClosedRange<Float>) = (value - range.start) / (range.endInclusive - range.start)

@Composable
fun Slider(
    modifier: Modifier,
    range: ClosedFloatingPointRange<Float>,
    value: Float,
    onValueChanged: (Float) -> Unit,
) {
    val soundManager = localSoundManager.current
    val progress = sliderToProgress(value, range)
    // Gates Move handling so a drag changes the value only after a press on this slider.
    var pressed by remember { mutableStateOf(false) }
    Canvas(
        modifier = Modifier
            .height(16)
            .onPointerInput { event ->
                when (event.type) {
                    PointerEventType.Press -> {
                        pressed = true
                        // Converts the pointer to slider-local x and divides by width; with width
                        // 200 and local x 50 progress is 0.25, and clamping pins drags past either
                        // end to the range bounds.
                        val relativePos = event.position - absolutePosition
                        val rawProgress = relativePos.x / size.width
                        val newProgress = rawProgress.coerceIn(0f, 1f)
                        onValueChanged(sliderToValue(newProgress, range))
                        true
                    }

                    PointerEventType.Move -> {
                        if (pressed) {
                            val relativePos = event.position - absolutePosition
                            val rawProgress = relativePos.x / size.width
                            val newProgress = rawProgress.coerceIn(0f, 1f)
                            onValueChanged(sliderToValue(newProgress, range))
                        }
                        true
                    }

                    PointerEventType.Release -> {
                        // Clears the drag and plays the press sound on every release, even if the
                        // value did not change.
                        pressed = false
                        soundManager.play(SoundKind.BUTTON_PRESS, 1f)
                        true
                    }

                    PointerEventType.Cancel -> {
                        pressed = false
                        true
                    }

                    else -> false
                }
            }
            .then(modifier),
        renderer = remember(progress) {
            // Recreated whenever progress changes, since the renderer captures progress at
            // creation.
            object : NodeRenderer {
                override fun RenderContext.render(node: Placeable) {
                    with(canvas) {
                        fillRect(
                            position = IntOffset.ZERO,
                            size = IntSize(node.width, 16),
                            color = Colors.WHITE
                        )
                        // With width 200 and progress 0.25 the black fill is 50 pixels wide, drawn
                        // over the white track.
                        fillRect(
                            position = IntOffset.ZERO,
                            size = IntSize((node.width * progress).toInt(), 16),
                            color = Colors.BLACK
                        )
                    }
                }
            }
        }
    )
}
