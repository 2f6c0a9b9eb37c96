package base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** What a screen gives its view model: its binding, activity, context and fragments. */
public interface ViewBindingHolder<T extends ViewDataBinding> {
    T binding();

    AppCompatActivity activity();

    Context context();

    FragmentManager fragmentManager();

    Fragment getFragment();

    void hideKeyboard();

    void initObservers();
}
