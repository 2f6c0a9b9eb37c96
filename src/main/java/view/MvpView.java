package view;

/** What a presenter reports its results to: a screen. */
public interface MvpView {
}
