/*
 * Binds the views of one alarm row to an AlarmHolder. The constructor looks up each view by id in
 * source and assigns it to the matching holder field; a missing id or a wrong view type fails
 * immediately. unbind clears those fields and the target, so a second call throws.
 */
package com.ww.track.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ww.TRACKINGBD.R;

public class AlarmMsgAdapter$AlarmHolder_ViewBinding implements Unbinder {
    public AlarmMsgAdapter.AlarmHolder target;

    public AlarmMsgAdapter$AlarmHolder_ViewBinding(AlarmMsgAdapter.AlarmHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field text names the field in that error.
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.loactionTv = Utils.findRequiredViewAsType(source, R.id.loaction_tv, "field 'loactionTv'", TextView.class);
        target.contentKeyTv = Utils.findRequiredViewAsType(source, R.id.content_key_tv, "field 'contentKeyTv'", TextView.class);
        target.fenceNameLL = Utils.findRequiredViewAsType(source, R.id.fence_name_ll, "field 'fenceNameLL'", LinearLayout.class);
        target.fenceNameTv = Utils.findRequiredViewAsType(source, R.id.fence_name_tv, "field 'fenceNameTv'", TextView.class);
        target.ownerAccountTv = Utils.findRequiredViewAsType(source, R.id.owner_account_tv, "field 'ownerAccountTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AlarmMsgAdapter.AlarmHolder target = this.target;
        // target is cleared on the first unbind, so a repeated unbind is detected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconIv = null;
        target.titleTv = null;
        target.timeTv = null;
        target.loactionTv = null;
        target.contentKeyTv = null;
        target.fenceNameLL = null;
        target.fenceNameTv = null;
        target.ownerAccountTv = null;
    }
}
