/*
 * Shows a fixed list of CategoryItem cells, each with its icon tinted in the item's colour. Taps
 * are reported only by position, so the caller looks the item up in its own list.
 */
package app.ui.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.models.CategoryItem
import sol.myscanner.R

/**
 * The Create tab's grid of categories; a tap hands the cell's position to [onItemClick].
 */
class CategoryAdapter(
    private val items: ArrayList<CategoryItem>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.category_icon)
        val name: TextView = view.findViewById(R.id.category_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.create_category_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        // The colour is already a resolved ARGB value (@ColorInt), so it is used directly without
        // a resource lookup.
        holder.icon.imageTintList = ColorStateList.valueOf(item.color)
        holder.name.text = item.name
        // The position is read when the tap happens, so a cell removed since binding reports
        // NO_POSITION (-1).
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}
