/*
 * Shows a mixed list of ListItem rows in a RecyclerView, with one view-holder class and layout per
 * ItemType. getItemViewType returns the item type's ordinal, and onCreateViewHolder turns it back
 * into the enum to inflate the matching data-binding layout. onBindViewHolder then hands the item
 * to that binding. Callers replace list and must notify the adapter themselves, as the fragments
 * do with a DiffUtil result.
 */
package app.ui

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ErrorLabelBinding
import app.databinding.ExpandBinding
import app.databinding.FileBinding
import app.databinding.PageBinding
import app.databinding.SpacerBinding
import app.util.inflateBinding
import com.ixvinix.refreshmediastore.R

class ListAdapter(private val lifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers replace this as a whole, and assigning it sends no change notification.
     */
    var list = listOf<ListItem>()

    init {
        // Item ids come from each item's stableId, so RecyclerView can track rows across diff
        // updates.
        setHasStableIds(true)
    }

    override fun getItemCount() = list.size

    override fun getItemId(position: Int) = list[position].stableId

    override fun getItemViewType(position: Int) = list[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        // Each branch binds only when holder and item types agree; a mismatched pair leaves the
        // view unbound.
        if (holder is LabelViewHolder && item is LabelItem) {
            holder.binding.page = item
        } else if (holder is ErrorLabelViewHolder && item is ErrorLabelItem) {
            holder.binding.item = item
        } else if (holder is FileViewHolder && item is FileItem) {
            holder.binding.item = item
        } else if (holder is SpaceViewHolder && item is SpaceItem) {
            holder.binding.item = item
        } else if (holder is ExpandViewHolder && item is ExpandItem) {
            holder.binding.item = item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (ListItem.ItemType.values()[viewType]) {

            ListItem.ItemType.Label -> LabelViewHolder(
                inflateBinding(R.layout.holder_label, parent, lifecycleOwner)
            )

            ListItem.ItemType.ErrorLabel -> ErrorLabelViewHolder(
                inflateBinding(R.layout.holder_error_label, parent, lifecycleOwner)
            )

            ListItem.ItemType.File -> FileViewHolder(
                inflateBinding(R.layout.holder_file, parent, lifecycleOwner)
            )

            ListItem.ItemType.Space -> SpaceViewHolder(
                inflateBinding(R.layout.holder_space, parent, lifecycleOwner)
            )

            ListItem.ItemType.Expand -> ExpandViewHolder(
                inflateBinding(R.layout.holder_expand, parent, lifecycleOwner)
            )

        }

    class LabelViewHolder(val binding: PageBinding) : RecyclerView.ViewHolder(binding.root)

    class ErrorLabelViewHolder(val binding: ErrorLabelBinding) :
        RecyclerView.ViewHolder(binding.root)

    class FileViewHolder(val binding: FileBinding) : RecyclerView.ViewHolder(binding.root)

    class SpaceViewHolder(val binding: SpacerBinding) : RecyclerView.ViewHolder(binding.root)

    class ExpandViewHolder(val binding: ExpandBinding) : RecyclerView.ViewHolder(binding.root)

}
