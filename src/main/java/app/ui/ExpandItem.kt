/*
 * Expandable row with live label and expanded state, plus a caller-supplied id and click action.
 */
package app.ui

import androidx.lifecycle.LiveData

class ExpandItem(
    val label: LiveData<String>,
    val isExpanded: LiveData<Boolean>,
    override val stableId: Long,
    val onClick: () -> Unit
) : ListItem(ListItem.ItemType.Expand)
