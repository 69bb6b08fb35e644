package app.models

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * One cell of the Create tab's grid: the code type it creates (1-9), its title, icon and colour.
 */
data class CategoryItem(val type: Int, val name: String, @DrawableRes val icon: Int, @ColorInt val color: Int)
