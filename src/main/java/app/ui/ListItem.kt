/*
 * Base row type: its kind picks the view holder, and stableId gives the RecyclerView id.
 */
package app.ui

abstract class ListItem(val type: ItemType) {
    enum class ItemType {
        Label,
        ErrorLabel,
        File,
        Space,
        Expand,
    }
    abstract val stableId: Long
}
