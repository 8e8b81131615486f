/*
 * Plain text row; its stable id is this instance's default hash.
 */
package app.ui

class LabelItem(@JvmField val label: String) : ListItem(ListItem.ItemType.Label) {
    override val stableId = hashCode().toLong()
}
