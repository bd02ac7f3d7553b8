/*
 * Sets a fixed height that Screen.render uses instead of the full screen height.
 */
package top.solvazo.combine.modifier.placement

import top.solvazo.combine.modifier.Modifier

fun Modifier.height(height: Int) = then { it.height = height }
