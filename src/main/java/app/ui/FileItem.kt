/*
 * File row with label, count and selection; its id is the instance's hash.
 */
package app.ui

class FileItem(
    @JvmField val label: String,
    val count: Int,
    val isSelected: Boolean
) : ListItem(ListItem.ItemType.File) {
    override val stableId = hashCode().toLong()
}
