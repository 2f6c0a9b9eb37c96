/*
 * Holds direct references to the views of one inflated layout so callers can reach them without
 * looking each one up by id. The views are an icon, a title, a toolbar view, a refresh layout
 * around a RecyclerView, and twelve TableRows with twelve TextViews that
 * CustomerDetailBindingImpl's index table lists in row-then-text pairs. The class is abstract:
 * CustomerDetailBindingImpl resolves the views from the layout and calls this constructor. The
 * constructor passes its first three arguments to ViewDataBinding and stores the rest. Every view
 * field is public and final, so each one is fixed for the binding's lifetime.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CustomerDetailBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TableRow cardNumRow;

  public final TableRow cardTypeRow;

  public final TableRow changeInRow;

  public final TableRow changeOutRow;

  public final TableRow collectionRow;

  public final TableRow deviceNumRow;

  public final TableRow operateTypeRow;

  public final TableRow singlePriceRow;

  public final TableRow targetCustomerRow;

  public final TableRow timeRow;

  public final TableRow totalPriceRow;

  /**
   * Filled from slot 3 of the mapped view array, between the refresh layout and the icon.
   */
  public final LinearLayout layoutView;

  public final TableRow withholdingRow;

  /**
   * Typed as a plain View, so any toolbar-specific call needs a cast at the call site.
   */
  public final View mToolbar;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * The layout's root view; CustomerDetailBindingImpl fills it from slot 0, which mapBindings
   * reserves for the root.
   */
  public final LinearLayout rootLayout;

  public final TextView title;

  public final TextView txtCollection;

  public final TextView txtDeviceNum;

  public final TextView txtInCustomer;

  public final TextView txtLicenseNum;

  public final TextView txtLicenseType;

  public final TextView txtOperationType;

  public final TextView txtOutCustomer;

  public final TextView txtTargetCustomer;

  public final TextView txtTime;

  public final TextView txtTotalPrice;

  public final TextView txtUnitPrice;

  public final TextView txtWithholdingCustomer;

  /**
   * Views arrive by position only. Twelve TableRow and thirteen TextView parameters share types,
   * so swapping two of them still compiles but binds the wrong view to a field. The argument order
   * in CustomerDetailBindingImpl must track this list exactly.
   */
  public CustomerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TableRow cardNumRow, TableRow cardTypeRow, TableRow changeInRow,
      TableRow changeOutRow, TableRow collectionRow, TableRow deviceNumRow,
      TableRow operateTypeRow, TableRow singlePriceRow, TableRow targetCustomerRow,
      TableRow timeRow, TableRow totalPriceRow, LinearLayout layoutView,
      TableRow withholdingRow, View mToolbar, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LinearLayout rootLayout, TextView title,
      TextView txtCollection, TextView txtDeviceNum, TextView txtInCustomer,
      TextView txtLicenseNum, TextView txtLicenseType, TextView txtOperationType,
      TextView txtOutCustomer, TextView txtTargetCustomer, TextView txtTime,
      TextView txtTotalPrice, TextView txtUnitPrice, TextView txtWithholdingCustomer) {
    // Must come first by Java's rules. It hands the binding component, the root view and the count
    // of observed local fields to ViewDataBinding; the Impl passes a count of 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.cardNumRow = cardNumRow;
    this.cardTypeRow = cardTypeRow;
    this.changeInRow = changeInRow;
    this.changeOutRow = changeOutRow;
    this.collectionRow = collectionRow;
    this.deviceNumRow = deviceNumRow;
    this.operateTypeRow = operateTypeRow;
    this.singlePriceRow = singlePriceRow;
    this.targetCustomerRow = targetCustomerRow;
    this.timeRow = timeRow;
    this.totalPriceRow = totalPriceRow;
    this.layoutView = layoutView;
    this.withholdingRow = withholdingRow;
    this.mToolbar = mToolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.title = title;
    this.txtCollection = txtCollection;
    this.txtDeviceNum = txtDeviceNum;
    this.txtInCustomer = txtInCustomer;
    this.txtLicenseNum = txtLicenseNum;
    this.txtLicenseType = txtLicenseType;
    this.txtOperationType = txtOperationType;
    this.txtOutCustomer = txtOutCustomer;
    this.txtTargetCustomer = txtTargetCustomer;
    this.txtTime = txtTime;
    this.txtTotalPrice = txtTotalPrice;
    this.txtUnitPrice = txtUnitPrice;
    this.txtWithholdingCustomer = txtWithholdingCustomer;
  }
}
