/*
 * Shows a list of strings, one TextView row each, bound by position.
 */
package app.support

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvazo.live.legacy.R

/** The genre labels of the recorded-event detail popup, one text each, in list order. */
class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    /**
     * Callers fill this list directly and must notify the adapter after changing it, since nothing
     * here does.
     */
    val items = mutableListOf<String>()

    class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    /**
     * The inflated layout's root must be a TextView, or the cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_recorded_event_category, parent, false) as TextView
    )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.label.text = items[position]
    }
}
