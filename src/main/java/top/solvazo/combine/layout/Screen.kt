package top.solvazo.combine.layout

import top.solvazo.combine.input.pointer.PointerEvent
import top.solvazo.combine.paint.NodeRenderer
import top.solvazo.data.IntOffset
import top.solvazo.data.IntSize

class Placeable {
    var absolutePosition = IntOffset.ZERO
    var size = IntSize(0, 0)
    val width get() = size.width
    var height: Int? = null
    val pointerHandlers = mutableListOf<Placeable.(PointerEvent) -> Boolean>()
    lateinit var renderer: NodeRenderer
    val children = mutableListOf<Placeable>()
}
