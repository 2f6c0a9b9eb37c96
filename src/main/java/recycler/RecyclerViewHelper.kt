package recycler

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Sets a list up with its adapter, top to bottom when vertical, else side by side. */
object RecyclerViewHelper {
    fun initRecyclerView(context: Context, view: RecyclerView?, vertical: Boolean, adapter: RecyclerView.Adapter<*>?) {
        view?.layoutManager = LinearLayoutManager(context, if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
        view?.adapter = adapter
    }
}
