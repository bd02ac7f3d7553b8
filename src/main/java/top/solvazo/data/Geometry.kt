/*
 * Integer and float value types for positions and sizes; subtracting an IntOffset turns a screen
 * point into node-local coordinates.
 */
package top.solvazo.data

data class IntOffset(val x: Int, val y: Int) {
    companion object { val ZERO = IntOffset(0, 0) }
}

data class IntSize(val width: Int, val height: Int)

data class Offset(val x: Float, val y: Float) {
    operator fun minus(other: IntOffset) = Offset(x - other.x, y - other.y)
}
