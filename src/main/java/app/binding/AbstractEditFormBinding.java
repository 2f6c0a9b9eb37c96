/*
 * Holds final references to the views of one layout: six EditTexts, five TextViews, an ImageView,
 * two LinearLayouts, a plain View and a SmartRefreshLayout. A concrete subclass resolves these
 * views and passes them to the constructor. The constructor hands the first three arguments to
 * ViewDataBinding and stores each view unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractEditFormBinding extends ViewDataBinding
{
    public final LinearLayout bottomLayout;
    public final View bottomLine;
    public final LinearLayout content;
    public final EditText edit1;
    public final EditText edit2;
    public final EditText edit3;
    public final EditText edit4;
    public final EditText edit5;
    public final EditText edit6;
    public final ImageView imageView5;
    public final SmartRefreshLayout refreshLayout;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    
    /**
     * The arguments come in a different order from the field declarations (edit1, edit2, edit3,
     * imageView5, text1, ...). A caller must follow this parameter list, not the field list. Two
     * views of the same type passed in swapped slots would compile and then sit in the wrong
     * fields.
     */
    public AbstractEditFormBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final EditText edit1, final EditText edit2, final EditText edit3, final ImageView imageView5, final TextView text1, final TextView text2, final LinearLayout content, final EditText edit4, final TextView text3, final EditText edit5, final View bottomLine, final TextView text4, final EditText edit6, final SmartRefreshLayout refreshLayout, final TextView text5, final LinearLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edit1 = edit1;
        this.edit2 = edit2;
        this.edit3 = edit3;
        this.imageView5 = imageView5;
        this.text1 = text1;
        this.text2 = text2;
        this.content = content;
        this.edit4 = edit4;
        this.text3 = text3;
        this.edit5 = edit5;
        this.bottomLine = bottomLine;
        this.text4 = text4;
        this.edit6 = edit6;
        this.refreshLayout = refreshLayout;
        this.text5 = text5;
        this.bottomLayout = bottomLayout;
    }
}
