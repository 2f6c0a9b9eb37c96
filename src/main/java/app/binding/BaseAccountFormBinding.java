/*
 * Stores direct references to the views of an account form: editable fields for address, company,
 * contact person, email, limit, link, password and phone, plus tip texts, an expiry row, a role
 * row, a checkbox, a toolbar, a refresh container and an ok view. A subclass such as
 * RegisterBinding finds these views in the layout and passes them to the constructor. The
 * constructor keeps each one in a final public field, so screens reach the views without lookups.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseAccountFormBinding extends ViewDataBinding {
  // views
  public final android.widget.EditText addressContent;
  public final androidx.appcompat.widget.AppCompatCheckBox checkBtn;
  public final android.widget.EditText companyContent;
  public final android.widget.EditText connectPersonContent;
  public final android.widget.EditText emailContent;
  public final android.widget.TextView expireDateContent;
  public final android.widget.LinearLayout expireDateLayout;
  public final android.widget.EditText limitContent;
  public final android.widget.TextView limitTips;
  public final android.widget.EditText linkContent;
  public final android.view.View m_toolbar;
  public final android.widget.TextView ok;
  public final android.widget.EditText passwordContent;
  public final android.widget.TextView passwordTips;
  public final android.widget.EditText phoneContent;
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  public final android.widget.TextView roleContent;
  public final android.widget.LinearLayout roleLayout;

  /**
   * Arguments are matched by position, not by name, so a caller must pass views in exactly this
   * order; swapping two views of the same type, such as two EditText fields, still compiles but
   * puts the wrong view in a field.
   */
  public BaseAccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.EditText addressContent
      , androidx.appcompat.widget.AppCompatCheckBox checkBtn
      , android.widget.EditText companyContent
      , android.widget.EditText connectPersonContent
      , android.widget.EditText emailContent
      , android.widget.TextView expireDateContent
      , android.widget.LinearLayout expireDateLayout
      , android.widget.EditText limitContent
      , android.widget.TextView limitTips
      , android.widget.EditText linkContent
      , android.view.View m_toolbar
      , android.widget.TextView ok
      , android.widget.EditText passwordContent
      , android.widget.TextView passwordTips
      , android.widget.EditText phoneContent
      , com.scwang.smart.refresh.layout.SmartRefreshLayout refresh_layout
      , android.widget.TextView roleContent
      , android.widget.LinearLayout roleLayout
      ) {
    // ViewDataBinding receives the binding component, root view and number of observed local
    // fields before any view field is set; RegisterBinding passes zero observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressContent = addressContent;
    this.checkBtn = checkBtn;
    this.companyContent = companyContent;
    this.connectPersonContent = connectPersonContent;
    this.emailContent = emailContent;
    this.expireDateContent = expireDateContent;
    this.expireDateLayout = expireDateLayout;
    this.limitContent = limitContent;
    this.limitTips = limitTips;
    this.linkContent = linkContent;
    this.m_toolbar = m_toolbar;
    this.ok = ok;
    this.passwordContent = passwordContent;
    this.passwordTips = passwordTips;
    this.phoneContent = phoneContent;
    // The refresh container arrives as refresh_layout and is stored under the field name
    // refreshLayout.
    this.refreshLayout = refresh_layout;
    this.roleContent = roleContent;
    this.roleLayout = roleLayout;
  }

}
