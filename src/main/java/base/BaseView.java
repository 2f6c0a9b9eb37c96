package base;

/**
 * The set-up steps a base screen runs in order when it is created: parameters, listeners, views,
 * data. Each does nothing unless the screen overrides it.
 */
public interface BaseView {
    default void initParams() {
    }

    default void initListeners() {
    }

    default void initView() {
    }

    default void initData() {
    }
}
