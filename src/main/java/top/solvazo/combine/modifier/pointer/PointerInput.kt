package top.solvazo.combine.modifier.pointer

import top.solvazo.combine.input.pointer.PointerEvent
import top.solvazo.combine.layout.Placeable
import top.solvazo.combine.modifier.Modifier

/** [handler] returns whether it consumed the event. */
fun Modifier.onPointerInput(handler: Placeable.(PointerEvent) -> Boolean) = then { it.pointerHandlers += handler }
