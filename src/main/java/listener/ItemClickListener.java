package listener;

/** Hears a tap on a list's item; true keeps the list open. */
public interface ItemClickListener<T> {
    boolean onItemClick(T item);
}
