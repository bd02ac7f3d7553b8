/*
 * Emits one Placeable leaf that draws with the given renderer and takes its height and pointer
 * handlers from the modifier.
 */
package top.solvazo.combine.widget.base

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import top.solvazo.combine.layout.Placeable
import top.solvazo.combine.modifier.Modifier
import top.solvazo.combine.paint.NodeRenderer

@Composable
fun Canvas(modifier: Modifier, renderer: NodeRenderer) {
    ComposeNode<Placeable, Applier<Placeable>>(
        factory = ::Placeable,
        update = {
            set(renderer) { this.renderer = it }
            set(modifier) {
                // Reset first, so a replaced modifier drops the old height and handlers rather
                // than adding to them.
                height = null
                pointerHandlers.clear()
                it.applyTo(this)
            }
        }
    )
}
