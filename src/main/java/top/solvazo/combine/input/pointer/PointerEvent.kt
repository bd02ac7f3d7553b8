/*
 * A pointer event pairs one of four phases with a float screen position.
 */
package top.solvazo.combine.input.pointer

import top.solvazo.data.Offset

enum class PointerEventType { Press, Move, Release, Cancel }

class PointerEvent(val type: PointerEventType, val position: Offset)
