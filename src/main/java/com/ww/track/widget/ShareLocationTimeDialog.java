/*
 * A bottom dialog that requests a location-sharing link for one device, with an expiry of 3, 6, 12
 * or 24 hours, and hands the link to a ShareCallback. Nothing is requested until setDeviceInfo
 * supplies an imei. Each expiry choice clears shareLink and sends a new request. A reply fills
 * shareLink only if its expiry still matches the current choice. Until then the share buttons only
 * dismiss, and the Line button does nothing.
 */
package com.ww.track.widget;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.ww.TRACKINGBD.R;
import com.ww.track.utils.LocaleUtils;

import config.Constants;

import flavor.AppFlavor;

import app.network.BaseSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import app.view.StringUtils;

import util.Logger;
import util.ToastUtil;

import org.json.JSONObject;

@Deprecated
public class ShareLocationTimeDialog {
    public Dialog dialog;
    public Context context;
    public ShareCallback listener;

    @BindView(R.id.time1_tv)
    public TextView time1Tv;
    @BindView(R.id.time2_tv)
    public TextView time2Tv;
    @BindView(R.id.time3_tv)
    public TextView time3Tv;
    @BindView(R.id.time4_tv)
    public TextView time4Tv;
    @BindView(R.id.share_wx_tv)
    public TextView shareWxTv;
    @BindView(R.id.share_qq_tv)
    public TextView shareQQTv;

    /**
     * Empty means no usable link yet; every share path checks this before calling the listener.
     */
    public String shareLink = "";
    /**
     * The default of 3 matches time1Tv, which init marks as activated.
     */
    public int expireHours = 3;
    public int selectedIndex = -1;
    public String imei = "";
    public String deviceName = "";

    /**
     * type is 1 or 3 for the share_wx button and 2 or 1 for share_qq, depending on
     * AppFlavor.isDomestic(), and 0 for Line.
     */
    public interface ShareCallback {
        void onShare(int type, String content);
    }

    public void setShareListener(ShareCallback callback) {
        listener = callback;
    }

    public ShareLocationTimeDialog(Context context) {
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // Binding must come before the window setup and the setActivated call below, since it
        // fills the TextView fields they use.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_time_dialog,null);
        ButterKnife.bind(this, view);

        initTracking();

        dialog = new Dialog(context, R.style.share_bottom_dialog_style);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.replay_bottom_dialog_anim);//设置弹出动画
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the screen
        // width at the bottom.
        window.setLayout(-1,-2);
        window.setGravity(Gravity.BOTTOM);

        time1Tv.setActivated(true);
    }

    @OnClick({R.id.time1_tv, R.id.time2_tv, R.id.time3_tv,
            R.id.time4_tv, R.id.share_wx_tv, R.id.share_qq_tv, R.id.cancle_btn,
            R.id.share_line_tv})
    public void handleEvent(View v) {
        // The four time views set the expiry and keep the dialog open. The cancel button falls
        // through to default and only dismisses.
        switch (v.getId()) {
            case R.id.time1_tv:
                selectTime(v,3);
                break;
            case R.id.time2_tv:
                selectTime(v,6);
                break;
            case R.id.time3_tv:
                selectTime(v,12);
                break;
            case R.id.time4_tv:
                selectTime(v,24);
                break;
            case R.id.share_wx_tv:
                // The dialog is dismissed even when no link has arrived yet, in which case the
                // listener is not called.
                if (listener != null && !TextUtils.isEmpty(shareLink)) {
                    if (!AppFlavor.isDomestic()) {
                        listener.onShare(1, shareLink);
                    } else {
                        listener.onShare(3, shareLink);
                    }
                }
                dismiss();
                break;
            case R.id.share_qq_tv:
                if (listener != null && !TextUtils.isEmpty(shareLink)) {
                    if (!AppFlavor.isDomestic()) {
                        listener.onShare(2, shareLink);
                    } else {
                        listener.onShare(1, shareLink);
                    }

                }
                dismiss();
                break;
            case R.id.share_line_tv:
                shareToLine();
                break;
            default:
                dismiss();
                break;
        }
    }

    public final void initTracking() {
        AppFlavor.isDomestic();
    }

    /**
     * v must be one of the four time views. Each choice starts a new request, and shareLink stays
     * empty until the response for the chosen expiry fills it.
     */
    public void selectTime(View v, int hours) {
        // All four views are cleared first, so only the tapped one stays activated.
        TextView[] tvs = {time1Tv, time2Tv, time3Tv, time4Tv};
        for (int i = 0; i < 4; i ++) {
            tvs[i].setActivated(false);
        }
        v.setActivated(true);
        expireHours = hours;
        shareLink = "";
        requestShareLink(expireHours);
    }

    /**
     * Sends a request right away for the currently chosen expiry.
     */
    public void setDeviceInfo(String imei, String name) {
        this.imei = imei;
        this.deviceName = name;
        requestShareLink(expireHours);
    }

    /**
     * timeoutHours is captured by the response handler and compared with expireHours on arrival.
     * E.g. choosing 6 and then 12 quickly means a late reply for 6 no longer matches and is
     * dropped.
     */
    public void requestShareLink(final int timeoutHours) {
        if (TextUtils.isEmpty(imei)) {
            return;
        }
        try {
            String baseUrl = Constants.BASE_URL;
            // Unless BASE_URL equals the one fixed address compared here, "new/" is appended
            // before the page name placed in "host".
            if (!TextUtils.equals(baseUrl, "https://tracking.example/")) {
                baseUrl += "new/";
            }
            JSONObject json = new JSONObject();
            json.put("imei", imei);
            json.put("name", "acme-android");
            json.put("deviceName", deviceName);
            // The timeout is sent as a string, e.g. "12", not as a JSON number.
            json.put("timeout", ""+timeoutHours);
            json.put("note", "demoapp-android");
            json.put("language", LocaleUtils.getLanguage());
            json.put("unitType", StringUtils.unitType());
            json.put("host", baseUrl + "gpstracking.html");

            MediaType JSON =  MediaType.parse("application/json; charset=utf-8");
            Logger.log("分享接口参数----:" + json.toString());
            RequestBody body = RequestBody.create(JSON, json.toString());
            RetrofitClient.getService().shareLocation(body)
                    .compose(RxHelper.<ResponseBody>contextTransformer(context))
                    .subscribe(new BaseSubscriber<ResponseBody>() {
                        @Override
                        public void onFailure(String error) {
                            Logger.log("getShareLink ==>" + error);
                        }

                        @Override
                        public void onResult(ResponseBody result) {
                            if (result != null) {
                                try {
                                    // The body can be read only once, so it is read into resultStr
                                    // and parsed from there; JSON errors land in the catch below
                                    // and are only printed.
                                    String resultStr = result.string();
                                    Logger.log("接口详情----:" + resultStr);
                                    if (!TextUtils.isEmpty(resultStr)){
                                        JSONObject json = new JSONObject(resultStr);
                                        // Only code 0 for the expiry still chosen sets shareLink.
                                        // Failures and other codes are only logged.
                                        if (json.has("code") && json.getInt("code") == 0
                                                && timeoutHours == expireHours) {
                                            String url = json.getString("result");
                                            shareLink = url;
                                            Logger.log("------分享的链接:" + shareLink);
                                        }
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the older ClipboardManager.setText with trimmed text; the only caller passes a
     * non-empty shareLink.
     */
    public void copyToClipboard(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(content.trim());
    }

    public final void shareToLine() {
        // Order: notify the listener with type 0, show the copied toast, copy the link, then
        // dismiss. With no link, all of this is skipped and the dialog stays open.
        if (listener != null && !TextUtils.isEmpty(shareLink)) {
            listener.onShare(0, shareLink);
            ToastUtil.show(context, context.getResources().getString(R.string.copied));
            copyToClipboard(shareLink);
            dismiss();
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }
}
