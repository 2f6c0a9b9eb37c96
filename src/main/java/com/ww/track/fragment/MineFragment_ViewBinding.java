/*
 * Connects MineFragment to its inflated layout. The constructor finds each required view, fills
 * the fragment's fields, and attaches a long press on the user name to test and a debounced click
 * on the quit button to quitLogin. unbind undoes all of this and may run only once.
 */
package com.ww.track.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.NiceImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Class used by ButterKnife to inject Views for {@link MineFragment}.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept only so that unbind can detach the listeners set here.
   */
  private View userNameView;// 人员姓名view
  private View quitButton;// 退出View

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mine_user_acc_tv, "field 'userName' and method 'test'");
    target.userName = Utils.castView(view, R.id.mine_user_acc_tv, "field 'userName'", TextView.class);
    userNameView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.test();
        // Returning true consumes the long press, so the system does no further long-click
        // handling.
        return true;
      }
    });
    // 头像
    target.userHead =  Utils.findRequiredViewAsType(source, R.id.mine_user_head_iv, "field 'userHead'", NiceImageView.class);
    target.groupList1 =  Utils.findRequiredViewAsType(source, R.id.list_group1, "field 'groupList1'", ListView.class);
    target.groupList2 = Utils.findRequiredViewAsType(source, R.id.list_group2, "field 'groupList2'", ListView.class);
    view = Utils.findRequiredView(source, R.id.quit_btn, "method 'quitLogin'");
    quitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quitLogin();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userHead = null;
    target.groupList1 = null;
    target.groupList2 = null;

    userNameView.setOnLongClickListener(null);
    userNameView = null;
    quitButton.setOnClickListener(null);
    quitButton = null;
  }
}
