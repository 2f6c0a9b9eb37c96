package ext

import android.view.View

/** One click listener for several views; absent ones are skipped. */
fun setOnViewsClickListener(vararg views: View?, listener: (View) -> Unit) {
    views.forEach { it?.setOnClickListener(listener) }
}
