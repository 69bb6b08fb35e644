/*
 * Binds each element of the untyped list as a DisplayItem row, filling title, subtitle, icon and
 * tint from resource ids on every bind. Taps are passed outward only as positions, so the owner
 * decides what viewing more or deleting does with its own data. Child views are found once per
 * holder, and each bind installs the two click listeners again.
 */
package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import sol.myscanner.R
import xd.DisplayItem

/**
 * The History list: one row per [DisplayItem] of [list]. A tap on the row calls [onViewMore] with
 * its position; a tap on its delete icon calls [onDeleteClick] with the position and the icon's id.
 */
class HistoryAdapter(
    private val context: Context,
    private val list: ArrayList<Any>,
    private val onDeleteClick: (Int, Int) -> Unit,
    private val onViewMore: (Int) -> Unit,
) : RecyclerView.Adapter<HistoryAdapter.RowHolder>() {

    /**
     * Holds the four child views, found once when the row is created, so rebinding a recycled row
     * needs no view lookups.
     */
    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.history_row_icon)
        val title: TextView = view.findViewById(R.id.history_row_title)
        val subtitle: TextView = view.findViewById(R.id.history_row_subtitle)
        val delete: View = view.findViewById(R.id.history_row_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(context).inflate(R.layout.item_history_row, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // Every element is cast to DisplayItem, so an element of any other type throws
        // ClassCastException here.
        val item = list[position] as DisplayItem
        // A zero title resource means no title; the text is cleared so that a recycled row does
        // not keep the previous row's title.
        if (item.titleRes != 0) holder.title.setText(item.titleRes) else holder.title.text = ""
        holder.subtitle.text = item.subtitle
        holder.icon.setImageResource(item.iconRes)
        // A zero colour resource sets a null tint, which removes any tint left on a recycled icon
        // by the row bound before.
        ImageViewCompat.setImageTintList(holder.icon,
            if (item.colorRes != 0) ColorStateList.valueOf(ContextCompat.getColor(context, item.colorRes)) else null)
        // The position is read when the tap happens, so a row that has moved since binding reports
        // where it is now; a row already removed reports NO_POSITION (-1).
        holder.itemView.setOnClickListener { onViewMore(holder.bindingAdapterPosition) }
        // it.id is the id of the delete view that was tapped.
        holder.delete.setOnClickListener { onDeleteClick(holder.bindingAdapterPosition, it.id) }
    }
}
