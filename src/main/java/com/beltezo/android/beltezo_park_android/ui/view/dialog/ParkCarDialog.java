/*
 * Shows a parking dialog with a title, a plate-number field and an OK button, and turns the
 * results of BindParkPresenter calls into screen launches. The dialog acts as the presenter's
 * view: searchPark starts a nearby-lot query, and the presenter answers through onSearchSuccess,
 * onBindSuccess or onBindFail, each of which first hides any loading indicator that exists. pardId
 * and title are shared state: a search result overwrites them, every launch of
 * SurplusTimePayActivity sends them as PARK_LOT_ID and PARK_TITLE, and hideDialog resets pardId to
 * 0. An optional onBindSuccess listener is notified before navigation in showDialog and
 * onBindSuccess.
 */
package com.beltezo.android.beltezo_park_android.ui.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindParkModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkModel;
import com.beltezo.android.beltezo_park_android.presenter.BindParkPresenter;
import com.beltezo.android.beltezo_park_android.ui.activity.MainActivity;
import com.beltezo.android.beltezo_park_android.ui.activity.ParkCarActivity;
import com.beltezo.android.beltezo_park_android.ui.activity.SurplusTimePayActivity;
import com.beltezo.android.beltezo_park_android.ui.iview.IBindParkView;
import com.beltezo.android.beltezo_park_android.ui.view.CenterTextView;
import com.beltezo.android.widgets.loading.PBLoadingView;
import com.beltezo.android.widgets.loading.PBToast;

public class ParkCarDialog extends AlertDialog implements View.OnClickListener, IBindParkView {

    /**
     * Extra keys for the intent that onBindSuccess sends to ParkCarActivity.
     */
    public final static String PARK_TIME = "PARK_TIME";
    public final static String PARK_NUM = "PARK_NUM";
    public final static String PARK_TITLE = "PARK_TITLE";

    private CenterTextView titleText;
    private EditText parkEt;
    private TextView okBtn;

    private onBindSuccess onBindSuccess;

    private PBLoadingView loading;
    /**
     * loadingSearch is created by searchPark; both indicators are null-checked before hiding
     * because a callback can arrive when no indicator was ever created.
     */
    private PBLoadingView loadingSearch;

    public int getParkLotId() {
        return parkLotId;
    }

    public void setParkLotId(int parkLotId) {
        this.parkLotId = parkLotId;
    }

    public boolean isSecondRecharge() {
        return isSecondRecharge;
    }

    public void setSecondRecharge(boolean secondRecharge) {
        isSecondRecharge = secondRecharge;
    }

    /**
     * parkLotId, isSecondRecharge, surplusTime, parkId and parkName reach SurplusTimePayActivity
     * only when isSecondRecharge is true; otherwise showDialog ignores all of them.
     */
    private int parkLotId;
    private boolean isSecondRecharge=false;

    public String getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }

    private String surplusTime;

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    private String parkId;
    private String parkName;
    public static final String IS_PARK = "IS_PARK";

    public void setPardId(int pardId) {
        this.pardId = pardId;
    }

    /**
     * Lot id carried by every launch in this class: as PARK_LOT_ID to SurplusTimePayActivity and
     * as "pardId" to ParkCarActivity. It is separate from parkLotId and is reset to 0 by
     * hideDialog.
     */
    private int pardId;


    public void setOnBindSuccess(ParkCarDialog.onBindSuccess onBindSuccess) {
        this.onBindSuccess = onBindSuccess;
    }


    private final BindParkPresenter parkPresenter;

    private String title;

    private Context mContext;

    /**
     * Creates a fresh loading indicator on each call, then asks the presenter for nearby lots; the
     * answer handled here arrives in onSearchSuccess or onBindFail, and both hide this indicator.
     */
    public void searchPark() {
        loadingSearch=new PBLoadingView(mContext);
        loadingSearch.showLoading("加载中");
        parkPresenter.getSearchPoi();
    }

    /**
     * Views are inflated before the presenter is created and attached, so the title and input
     * fields already exist when any presenter callback reaches this dialog.
     */
    public ParkCarDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
        parkPresenter = new BindParkPresenter();
        parkPresenter.attach(this);
    }

    private void init() {
        View view = getLayoutInflater().inflate(R.layout.park_car_dialog, null);
        titleText = (CenterTextView) view.findViewById(R.id.park_dialog_title);
        parkEt = (EditText) view.findViewById(R.id.park_car_et);
        okBtn = (TextView) view.findViewById(R.id.dialog_park_btn);
        ImageView hideBtn = (ImageView) view.findViewById(R.id.park_car_image);
        okBtn.setOnClickListener(this);
        hideBtn.setOnClickListener(this);
        setView(view);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
        this.title = title;
    }

    /**
     * Does not call show(); it builds an intent for SurplusTimePayActivity and starts it. When
     * isSecondRecharge is set, the stored park details are added too, with the flag sent as the
     * string "true" rather than as a boolean extra. The listener is notified before the activity
     * starts.
     */
    public void showDialog() {

        Intent intent = new Intent();

        if ((isSecondRecharge)) {
            intent.putExtra("parkName", parkName);
            intent.putExtra("parkId", parkId);
            intent.putExtra("surplusTime", surplusTime);
            intent.putExtra("parkLotId",parkLotId );
            intent.putExtra("isSecondRecharge", String.valueOf(isSecondRecharge));
        }
        intent.putExtra("PARK_LOT_ID", pardId);
        intent.putExtra("PARK_TITLE", title);
        intent.setClass(mContext, SurplusTimePayActivity.class);
        if(onBindSuccess!=null){
            onBindSuccess.onBind();
        }
        mContext.startActivity(intent);

    }

    /**
     * Clears per-use state after dismissing, so a later reuse starts with no lot id and an empty
     * plate field.
     */
    public void hideDialog() {
        this.dismiss();
        pardId = 0;
        parkEt.setText("");
    }

    @Override
    public void onClick(View v) {
        // The close image only dismisses. The OK button opens the pay screen with the current
        // pardId and title and leaves this dialog open.
        switch (v.getId()) {
            case R.id.park_car_image:
                dismiss();
                break;
            case R.id.dialog_park_btn:
                Intent intent = new Intent();
                intent.putExtra("PARK_LOT_ID", pardId);
                intent.putExtra("PARK_TITLE", title);
                intent.setClass(mContext, SurplusTimePayActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Called by the presenter after a successful bind. It opens ParkCarActivity with the title,
     * the typed plate text, the lot id under the key "pardId" and the remaining time taken from
     * the response.
     */
    @Override
    public void onBindSuccess(JsonBindParkModel jsonBindParkModel) {
        if(onBindSuccess!=null){
            onBindSuccess.onBind();
        }
        MainActivity.isForeground = true;
        if(loading!=null){
            loading.hideLoading();
        }
        Intent intent = new Intent();
        intent.setClass(mContext, ParkCarActivity.class);
        intent.putExtra(PARK_TITLE, title);
        intent.putExtra(PARK_NUM, parkEt.getText().toString());
        intent.putExtra("pardId", pardId);
        intent.putExtra(PARK_TIME, jsonBindParkModel.results.surplus);
        mContext.startActivity(intent);
        // Must follow the intent setup: hideDialog clears the plate field and resets pardId, and
        // both were just read into the extras.
        hideDialog();
    }

    @Override
    public void onSearchSuccess(JsonSearchParkModel poiResult) {
        if(loadingSearch!=null){
            loadingSearch.hideLoading();
        }
        if(loading!=null){
            loading.hideLoading();
        }

            // Only the first lot in the response is used. Its id and name replace pardId and
            // title, update the heading and go to SurplusTimePayActivity. An empty list instead
            // dismisses the dialog and shows a short "no parking lot found nearby" toast.
            if (poiResult.results.parkingLots.size() > 0) {
                pardId = poiResult.results.parkingLots.get(0).parkingLotId;
                title = poiResult.results.parkingLots.get(0).name;
                titleText.setText(title);
                Intent intent = new Intent();
                intent.putExtra("PARK_LOT_ID", pardId);
                intent.putExtra("PARK_TITLE", title);
                intent.setClass(mContext, SurplusTimePayActivity.class);
                mContext.startActivity(intent);
            } else {
                this.dismiss();
                PBToast.showShortToast(mContext, "周围未找到停车场");
            }

    }

    /**
     * Hides both indicators and shows the presenter's message as a toast; the dialog itself is
     * left as it is.
     */
    @Override
    public void onBindFail(String msg) {
        if(loadingSearch!=null){
            loadingSearch.hideLoading();
        }
        if(loading!=null){
            loading.hideLoading();
        }

        PBToast.showShortToast(mContext, msg);
    }

    /**
     * Notified just before navigation in showDialog and onBindSuccess; it receives no data.
     */
    public interface onBindSuccess {
        void onBind();
    }
}
