/*
 * Holds final references to the views of an info layout. These are label and content TextViews for
 * email, limit and expire date, customer and device model rows with their LinearLayouts, a
 * QuicklyAddDeviceEditTextView, an ok TextView and a toolbar View. It also keeps the three
 * Guidelines and four Barriers placed among them. ServerInfoBinding resolves all 22 views and
 * passes them here. The constructor forwards the first three arguments to ViewDataBinding and
 * stores the rest.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ww.track.widget.QuicklyAddDeviceEditTextView;

public abstract class AbstractServerInfoBinding extends ViewDataBinding
{
    public final TextView btnServerInformation;
    public final TextView customerContent;
    public final LinearLayout customerLayout;
    public final TextView deviceModelContent;
    public final LinearLayout deviceModelLayout;
    public final TextView emailContent;
    public final TextView emailLabel;
    /**
     * ServerInfoBinding fills the four Barrier fields from the views with ids right_line,
     * email_line, title_line and limit_line. Only start_line, end_line and top_line become
     * Guidelines.
     */
    public final Barrier emailLimitBarrier;
    public final Guideline endLine;
    public final TextView expireDateContent;
    public final TextView expireDateLabel;
    public final TextView infoTitle;
    public final QuicklyAddDeviceEditTextView inputDevice;
    public final TextView limitContent;
    public final TextView limitLabel;
    public final Barrier limitTopBarrier;
    public final View mToolbar;
    public final TextView ok;
    public final Barrier rightBarrier;
    public final Guideline startLine;
    public final Barrier titleBarrier;
    public final Guideline topLine;
    
    /**
     * The parameters follow the same order as the field declarations, so argument position i sets
     * the i-th declared field. ServerInfoBinding's casts rely on that order.
     */
    public AbstractServerInfoBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final TextView btnServerInformation, final TextView customerContent, final LinearLayout customerLayout, final TextView deviceModelContent, final LinearLayout deviceModelLayout, final TextView emailContent, final TextView emailLabel, final Barrier emailLimitBarrier, final Guideline endLine, final TextView expireDateContent, final TextView expireDateLabel, final TextView infoTitle, final QuicklyAddDeviceEditTextView inputDevice, final TextView limitContent, final TextView limitLabel, final Barrier limitTopBarrier, final View mToolbar, final TextView ok, final Barrier rightBarrier, final Guideline startLine, final Barrier titleBarrier, final Guideline topLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnServerInformation = btnServerInformation;
        this.customerContent = customerContent;
        this.customerLayout = customerLayout;
        this.deviceModelContent = deviceModelContent;
        this.deviceModelLayout = deviceModelLayout;
        this.emailContent = emailContent;
        this.emailLabel = emailLabel;
        this.emailLimitBarrier = emailLimitBarrier;
        this.endLine = endLine;
        this.expireDateContent = expireDateContent;
        this.expireDateLabel = expireDateLabel;
        this.infoTitle = infoTitle;
        this.inputDevice = inputDevice;
        this.limitContent = limitContent;
        this.limitLabel = limitLabel;
        this.limitTopBarrier = limitTopBarrier;
        this.mToolbar = mToolbar;
        this.ok = ok;
        this.rightBarrier = rightBarrier;
        this.startLine = startLine;
        this.titleBarrier = titleBarrier;
        this.topLine = topLine;
    }
}
