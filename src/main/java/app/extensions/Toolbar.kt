/*
 * Gives any AppCompatActivity the same toolbar setup, with the title drawn in a separate TextView
 * rather than the action bar's own title. JvmName makes Java callers see both functions as static
 * methods of ToolbarExtensions.
 */
@file:JvmName("ToolbarExtensions")

package app.extensions

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

/**
 * Makes [toolbar] the action bar with [titleView] showing [titleRes] on a bar in [colorRes]; a screen
 * opened from another one gets the up button.
 */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar, titleView: TextView, @StringRes titleRes: Int, @ColorRes colorRes: Int) {
    setSupportActionBar(toolbar)
    // The bar's own title is hidden, so only titleView shows the text.
    supportActionBar?.setDisplayShowTitleEnabled(false)
    // isTaskRoot is true for the first activity of its task, which therefore gets no up button.
    supportActionBar?.setDisplayHomeAsUpEnabled(!isTaskRoot)
    titleView.setText(titleRes)
    toolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes))
}

/** As [setupToolbar], with [iconRes] as the up button. */
fun AppCompatActivity.setupToolbarWithIcon(toolbar: Toolbar, titleView: TextView, @StringRes titleRes: Int, @DrawableRes iconRes: Int, @ColorRes colorRes: Int) {
    setupToolbar(toolbar, titleView, titleRes, colorRes)
    // Turns the up button on even for a task root, so the custom icon always shows.
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(iconRes)
}
