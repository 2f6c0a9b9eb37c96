package item;

/** One choice of a single-select list: its key, the text it shows, what it stands for, and whether it is chosen. */
public class SelectableItem<T> {
    private final String key;
    private final String name;
    private final T data;
    private boolean selected;

    public SelectableItem(String key, String name, T data) {
        this.key = key;
        this.name = name;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public T getData() {
        return data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
