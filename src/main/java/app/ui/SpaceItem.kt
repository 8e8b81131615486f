/*
 * Spacer row with no data; its id is this instance's default hash.
 */
package app.ui

class SpaceItem : ListItem(ListItem.ItemType.Space) {
    override val stableId = hashCode().toLong()
}
