/*
 * A modifier is a function that writes settings onto a Placeable; then runs this one before the
 * other.
 */
package top.solvazo.combine.modifier

import top.solvazo.combine.layout.Placeable

/** Of two modifiers that set the same thing, the later wins. */
fun interface Modifier {
    fun applyTo(node: Placeable)

    fun then(other: Modifier) = Modifier { applyTo(it); other.applyTo(it) }

    /**
     * The no-op start of every chain.
     */
    companion object : Modifier {
        override fun applyTo(node: Placeable) {}
    }
}
