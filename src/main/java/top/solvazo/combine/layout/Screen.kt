/*
 * Runs a Compose composition over a tree of Placeable nodes, then lays out, paints and routes
 * pointer input to them. NodeApplier links emitted nodes under root. render flushes state changes
 * and sends a frame so the recomposer updates the tree, then stacks root's direct children
 * vertically and draws each one. dispatch hit-tests against the bounds that render last wrote.
 */
package top.solvazo.combine.layout

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import java.awt.Graphics2D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.solvazo.combine.input.pointer.PointerEvent
import top.solvazo.combine.input.pointer.PointerEventType
import top.solvazo.combine.paint.Canvas
import top.solvazo.combine.paint.NodeRenderer
import top.solvazo.combine.paint.RenderContext
import top.solvazo.data.IntOffset
import top.solvazo.data.IntSize

class Placeable {
    var absolutePosition = IntOffset.ZERO
    var size = IntSize(0, 0)
    val width get() = size.width
    /**
     * Null means the node takes the full screen height.
     */
    var height: Int? = null
    /**
     * Tried in order; the first one to return true consumes the event.
     */
    val pointerHandlers = mutableListOf<Placeable.(PointerEvent) -> Boolean>()
    lateinit var renderer: NodeRenderer
    val children = mutableListOf<Placeable>()
}

class Screen(private val size: IntSize, content: @Composable () -> Unit) {
    private val clock = BroadcastFrameClock()
    private val root = Placeable()
    private var pressed: Placeable? = null

    init {
        val recomposer = Recomposer(clock)
        // Unconfined lets the recompose loop resume on the thread that calls sendFrame.
        CoroutineScope(clock + Dispatchers.Unconfined).launch { recomposer.runRecomposeAndApplyChanges() }
        Composition(NodeApplier(root), recomposer).setContent(content)
    }

    fun render(graphics: Graphics2D) {
        Snapshot.sendApplyNotifications()
        clock.sendFrame(System.nanoTime())
        var y = 0
        for (node in root.children) {
            node.absolutePosition = IntOffset(0, y)
            // On a 200×32 screen with children of height 16 and null, they land at y 0 with size
            // 200×16 and at y 16 with size 200×32, running past the bottom.
            node.size = IntSize(size.width, node.height ?: size.height)
            // The sub-graphics is translated to the node's top, so renderers draw in local
            // coordinates.
            val canvas = Canvas(graphics.create(0, y, node.width, node.size.height) as Graphics2D)
            with(node.renderer) { RenderContext(canvas).render(node) }
            y += node.size.height
        }
    }

    /** A node that consumes a press gets every event until release or cancel. */
    fun dispatch(event: PointerEvent) {
        // The topmost (last) child wins. Before the first render every size is zero, so nothing is
        // hit.
        val node = pressed ?: root.children.lastOrNull {
            val (x, y) = event.position - it.absolutePosition
            x >= 0 && x < it.width && y >= 0 && y < it.size.height
        } ?: return
        val consumed = node.pointerHandlers.any { node.it(event) }
        // Move keeps the capture; a consumed Press sets it, and anything else clears it.
        if (event.type != PointerEventType.Move) pressed = node.takeIf { consumed && event.type == PointerEventType.Press }
    }
}

private class NodeApplier(root: Placeable) : AbstractApplier<Placeable>(root) {
    override fun insertTopDown(index: Int, instance: Placeable) = current.children.add(index, instance)
    /**
     * Nodes are linked only top-down, so the bottom-up pass does nothing.
     */
    override fun insertBottomUp(index: Int, instance: Placeable) {}
    override fun remove(index: Int, count: Int) = current.children.remove(index, count)
    override fun move(from: Int, to: Int, count: Int) = current.children.move(from, to, count)
    override fun onClear() = root.children.clear()
}
