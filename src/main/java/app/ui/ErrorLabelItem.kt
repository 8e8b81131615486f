/*
 * Error-text row whose stable id is this instance's default hash.
 */
package app.ui

class ErrorLabelItem(@JvmField val label: String) : ListItem(ListItem.ItemType.ErrorLabel) {
    override val stableId = hashCode().toLong()
}
