package me.leefeng.lfrecyclerview;

/** Stand-in for LFRecyclerView's row click listener (the library is not served here). */
public interface OnItemClickListener {
    void onClick(int position);

    void onLongClick(int position);
}
