/*
 * Fills the banner's title and message views, then shows it; an id missing under container makes
 * findViewById return null and the assignment throw.
 */
package sol.myscanner.ui.activities

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import sol.myscanner.R

/** Shows the hint banner held by [container] with [title] and [message]. */
fun showTopBar(container: ViewGroup, title: String, message: String) {
    container.findViewById<TextView>(R.id.pickLocationHintTitle).text = title
    container.findViewById<TextView>(R.id.pickLocationHintMessage).text = message
    container.visibility = View.VISIBLE
}
