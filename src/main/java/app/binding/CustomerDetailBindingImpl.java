/*
 * Builds the concrete binding for the customer detail layout. A static table maps 30 view ids to
 * slots 1–30. mapBindings fills a 31-slot array from the inflated root, with slot 0 holding the
 * root, and the constructor casts each slot into the matching parent field. The binding carries no
 * variables, so pendingFlags is its only state: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it. Each of those steps holds the instance lock, so setting, testing
 * and clearing the flags never interleave.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ww.TRACKINGBD.R;

public class CustomerDetailBindingImpl extends CustomerDetailBinding {

  /**
   * Null tells mapBindings that this layout has no included sub-layouts to bind.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Keys are view resource ids and values are slots in the array that mapBindings returns. Slots 4
   * and 5 are looked up by ids from butterknife.R rather than the app's R class.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.m_toolbar, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.layout_view, 3);
    sViewsWithIds.put(butterknife.R.id.icon, 4);
    sViewsWithIds.put(butterknife.R.id.title, 5);
    sViewsWithIds.put(R.id.layout_target_customer, 6);
    sViewsWithIds.put(R.id.txt_target_customer, 7);
    sViewsWithIds.put(R.id.layout_withholding_customers, 8);
    sViewsWithIds.put(R.id.txt_withholding_customer, 9);
    sViewsWithIds.put(R.id.layout_change_out, 10);
    sViewsWithIds.put(R.id.txt_out_customer, 11);
    sViewsWithIds.put(R.id.layout_change_in, 12);
    sViewsWithIds.put(R.id.txt_in_customer, 13);
    sViewsWithIds.put(R.id.layout_collection, 14);
    sViewsWithIds.put(R.id.txt_collection, 15);
    sViewsWithIds.put(R.id.layout_operate_type, 16);
    sViewsWithIds.put(R.id.txt_operation_type, 17);
    sViewsWithIds.put(R.id.layout_card_type, 18);
    sViewsWithIds.put(R.id.txt_license_type, 19);
    sViewsWithIds.put(R.id.layout_card_num, 20);
    sViewsWithIds.put(R.id.txt_license_num, 21);
    sViewsWithIds.put(R.id.layout_device_num, 22);
    sViewsWithIds.put(R.id.txt_device_num, 23);
    sViewsWithIds.put(R.id.layout_single_price, 24);
    sViewsWithIds.put(R.id.txt_unit_price, 25);
    sViewsWithIds.put(R.id.layout_total_price, 26);
    sViewsWithIds.put(R.id.txt_total_price, 27);
    sViewsWithIds.put(R.id.layout_time, 28);
    sViewsWithIds.put(R.id.txt_time, 29);
    sViewsWithIds.put(R.id.recycler_view, 30);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces this with 0x1, so a new
   * binding reports pending work until its first executeBindings.
   */
  public long pendingFlags = -1L;

  public CustomerDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 31 is the array size: the highest slot in sViewsWithIds (30) plus slot 0 for the root. A new
    // view needs a new slot here and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  public CustomerDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are watched. Each cast picks its slot through the table;
    // for example, R.id.txt_time maps to 29, so bindings[29] becomes txtTime. Arguments follow the
    // parent's parameter order, not slot order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TableRow) bindings[20]
        , (android.widget.TableRow) bindings[18]
        , (android.widget.TableRow) bindings[12]
        , (android.widget.TableRow) bindings[10]
        , (android.widget.TableRow) bindings[14]
        , (android.widget.TableRow) bindings[22]
        , (android.widget.TableRow) bindings[16]
        , (android.widget.TableRow) bindings[24]
        , (android.widget.TableRow) bindings[6]
        , (android.widget.TableRow) bindings[28]
        , (android.widget.TableRow) bindings[26]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TableRow) bindings[8]
        , (android.view.View) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[30]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[9]
    );
    // rootLayout is bindings[0] and is assigned by the super call, so this must come after it. Its
    // tag is cleared once mapping is done, and setRootTag then stores this binding on the root so
    // the binding can be fetched from the view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last so every field is assigned before a rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites any earlier flags with the single bit 0x1; requestRebind then schedules
      // executeBindings.
      this.pendingFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Nonzero means invalidateAll has run since the last executeBindings.
      if (this.pendingFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports any variable id as handled and keeps nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Only clears the flags. No view is written here, so text and visibility are set by callers
      // through the public fields.
      this.pendingFlags = 0;
    }
  }
}
