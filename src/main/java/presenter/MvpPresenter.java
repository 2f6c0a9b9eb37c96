package presenter;

import view.MvpView;

/** A screen's presenter: it sends its results to the view it is attached to, while one is. */
public class MvpPresenter<V extends MvpView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void detachView() {
        view = null;
    }
}
