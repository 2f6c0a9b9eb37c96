/*
 * Collects a card kind, a year count for year cards and a list of IMEIs, then asks
 * CardInfoViewModel to renew those devices for the account. initView wires the view model's live
 * data. Loading toggles the progress dialog, card info fills the name and balances, and card types
 * feed the kind picker. The submit answer either shows the platform's message or posts event
 * 100007 and closes. moveToAdd handles clicks for both the card kind row and the submit button,
 * telling them apart by view id.
 */
package com.ww.track.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.CardInfoBean;
import com.ww.track.base.BaseActivity;
import com.ww.track.viewmodel.CardInfoViewModel;
import com.ww.track.widget.QuicklyAddDeviceEditTextView;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import event.Event;
import event.EventBus;
import helper.ToolbarHelper;

/**
 * Renews devices with an account's recharge cards: the card kind (1 month, 12 year, 120 lifelong;
 * the caller's "cardType" or picked from the kinds the account may charge), the years of a year
 * card and the devices' IMEIs. The account is the caller's "accountId" (an int from the management
 * page, a string from the device list), else the logged-in one.
 */
public class BatchRenewalActivity extends BaseActivity {
    public Toolbar mToolbar;
    public TextView tv_name;
    public LinearLayout ll_mouth;
    public LinearLayout ll_year;
    public LinearLayout ll_life;
    public TextView tvMonthCard;
    public TextView tvYearCard;
    public TextView tvLifeCard;
    public RelativeLayout rlCountYear;
    public View cardNoticeBtn;
    public TextView tvCardValue;
    public QuicklyAddDeviceEditTextView deviceInput;
    public EditText etYear;
    public TextView tips;
    public CardInfoViewModel viewModel;
    /**
     * Always a string once initView has run. submit parses it with Integer.parseInt, so by then it
     * has to hold decimal digits.
     */
    public String accountId;
    /**
     * 0 means no kind has been chosen yet. 1, 12 and 120 are the kinds cardName knows.
     */
    public int cardType;
    /**
     * Empty until the card type answer arrives, so the picker offers no entries before that.
     */
    public List<Integer> cardTypes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_renewal;
    }

    @Override
    public void initView() {
        viewModel = ViewModelProviders.of(this).get(CardInfoViewModel.class);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(getTitleId()));
        Bundle extras = getIntent().getExtras();
        // get is used instead of getString because the id may arrive as an int or a string.
        // String.valueOf turns both 42 and "42" into "42".
        Object id = extras == null ? null : extras.get("accountId");
        accountId = id == null ? AppConfig.getAccountId() : String.valueOf(id);
        if (extras != null) {
            deviceInput.setData(extras.getString("imei"));
            // getInt gives 0 when "cardType" is absent. That leaves no kind chosen and keeps the
            // year row hidden.
            chooseCard(extras.getInt("cardType"));
        }
        viewModel.isLoading.observe(this, loading -> {
            if (loading) {
                resetLoading();
            } else {
                dismissLoading();
            }
        });
        viewModel.cardInfoLiveData.observe(this, bean -> {
            // An answer without data leaves the name and balances as they were.
            if (bean.getData() != null) {
                showCards(bean.getData());
            }
        });
        // Each answer replaces the whole list. The picker reads it only when opened.
        viewModel.cardTypeLiveData.observe(this, bean -> cardTypes = bean.getData());
        viewModel.submitLiveData.observe(this, info -> {
            if (info.getCode() != 0) {
                showToast(info.getResult());
                return;
            }
            showToast(getStringById(R.string.renewal_done));
            // The management page reloads the account's card figures.
            EventBus.post(new Event<>(100007));
            finish();
        });
        // Both requests start at once, and nothing orders their answers.
        viewModel.getCardInfo(accountId);
        viewModel.getCardTypeList(accountId, false);
    }

    public int getTitleId() {
        return R.string.func_renewal;
    }

    /** The account's name and its balance of each card kind it may use. */
    public void showCards(CardInfoBean.DataBean data) {
        tv_name.setText(data.getAccountName());
        // A kind's row shows only if the account's permissions contain its code. For example,
        // permissions [1, 120] hide the year row.
        ll_mouth.setVisibility(data.getPermissions().contains(1) ? View.VISIBLE : View.GONE);
        ll_year.setVisibility(data.getPermissions().contains(12) ? View.VISIBLE : View.GONE);
        ll_life.setVisibility(data.getPermissions().contains(120) ? View.VISIBLE : View.GONE);
        tvMonthCard.setText(String.valueOf(data.getOneMonthBalance()));
        tvYearCard.setText(String.valueOf(data.getOneYearBalance()));
        tvLifeCard.setText(String.valueOf(data.getLifelongBalance()));
    }

    /** The card kind (0 none yet); a year card asks for its years. */
    public void chooseCard(int kind) {
        cardType = kind;
        tvCardValue.setText(cardName(kind));
        // Only a year card shows the year count row.
        rlCountYear.setVisibility(kind == 12 ? View.VISIBLE : View.GONE);
    }

    public String cardName(int kind) {
        // An unknown kind, including 0, gives an empty name.
        return kind == 1 ? getStringById(R.string.rs10356) : kind == 12 ? getStringById(R.string.rs10357)
                : kind == 120 ? getStringById(R.string.rs10358) : "";
    }

    public void moveToAdd(View view) {
        if (view.getId() == R.id.tv_card_value) {
            // The names follow the order of cardTypes, so the dialog's index which maps back to
            // the same kind.
            String[] names = new String[cardTypes.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = cardName(cardTypes.get(i));
            }
            new AlertDialog.Builder(this).setItems(names, (dialog, which) -> chooseCard(cardTypes.get(which))).show();
            return;
        }
        List<String> imeis = new ArrayList<>(deviceInput.getResponseList());
        String years = etYear.getText().toString().trim();
        // The checks run in this order and only the first problem is shown: no kind, then no
        // devices, then bad years.
        if (cardType == 0) {
            showToast(getStringById(R.string.renewal_choose_card));
        } else if (imeis.isEmpty()) {
            showToast(getStringById(R.string.renewal_no_device));
        } else if (cardType == 12 && !years.matches("[1-9][0-9]?")) {
            showToast(getStringById(R.string.renewal_years_hint));
        } else {
            // Cards other than the year card send 0 years. For a year card, the pattern above
            // ensures parseInt succeeds.
            submit(imeis, cardType == 12 ? Integer.parseInt(years) : 0);
        }
    }

    public void submit(List<String> imeis, int years) {
        // The account id is turned back into an int for the view model; all other values pass
        // through unchanged.
        viewModel.submitRenewData(cardType, imeis, Integer.parseInt(accountId), years);
    }
}
