/*
 * Gives renderers a RenderContext whose Canvas fills rectangles on an AWT Graphics2D, with colours
 * as packed ARGB ints.
 */
package top.solvazo.combine.paint

import java.awt.Color
import java.awt.Graphics2D
import top.solvazo.combine.layout.Placeable
import top.solvazo.data.IntOffset
import top.solvazo.data.IntSize

/** ARGB colours. */
object Colors {
    const val WHITE = 0xFFFFFFFF.toInt()
    const val BLACK = 0xFF000000.toInt()
}

class Canvas(private val graphics: Graphics2D) {
    fun fillRect(position: IntOffset, size: IntSize, color: Int) {
        // The true flag keeps the alpha byte instead of forcing the colour opaque.
        graphics.color = Color(color, true)
        graphics.fillRect(position.x, position.y, size.width, size.height)
    }
}

class RenderContext(val canvas: Canvas)

interface NodeRenderer {
    fun RenderContext.render(node: Placeable)
}
