/*
 * User centre that shows the avatar and plate from the newest UserInfo row at once, then refreshes
 * the plate and wallet through UserPresenter on every resume. Each row opens another screen. The
 * avatar opens PortraitActionSheetDialog, whose permission and activity results come back here and
 * drive the pick or camera, crop and upload steps. Logout clears the stored login and every
 * UserInfo row, then restarts at LoginActivity in a new task.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.db.UserInfo;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonGainWalletModel;
import com.beltezo.android.beltezo_park_android.presenter.UserPresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.iview.IUserView;
import com.beltezo.android.beltezo_park_android.ui.view.CircleTransform;
import com.beltezo.android.beltezo_park_android.ui.view.dialog.PortraitActionSheetDialog;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;
import com.squareup.picasso.Picasso;

import org.litepal.crud.DataSupport;

import java.io.File;

/**
 * 个人中心: avatar, current plate, wallet balance and the way to records, invoices, messages and city.
 */
public class UserActivity extends BaseActivity<UserPresenter> implements IUserView, View.OnClickListener {

    /** PortraitActionSheetDialog's request codes. */
    private static final int CAMERA_PERMISSION = 1;
    private static final int PHOTO = 1000;
    private static final int IMAGE_CROP = 1002;
    private static final int CAMERA = 10001;

    private ImageView user_head;
    private TextView user_car_number;
    private TextView user_wallet;
    /**
     * Kept so permission and activity results can be passed back to it. It is null until the
     * avatar is first tapped, and again after the activity is recreated.
     */
    private PortraitActionSheetDialog portraitDialog;

    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        initToolbar(getString(R.string.user_center), true);
        user_head = (ImageView) findViewById(R.id.user_head);
        user_car_number = (TextView) findViewById(R.id.user_car_number);
        user_wallet = (TextView) findViewById(R.id.user_wallet);
        // Each id must exist in activity_user, or findViewById returns null and setOnClickListener
        // throws.
        int[] ids = {R.id.user_head, R.id.user_car_row, R.id.user_wallet_row, R.id.user_records, R.id.user_invoice,
                R.id.user_message, R.id.user_city, R.id.user_logout};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from BindCarActivity or the image picker shows the
        // stored values before the network answers.
        UserInfo userInfo = DataSupport.findLast(UserInfo.class);
        if (userInfo != null) {
            showHead(userInfo.getUserHead());
            user_car_number.setText(userInfo.getCarNumber());
        }
        // Both requests run on each resume. The results arrive in onCarNumSuccess and
        // onWalletSuccess, and any failure arrives in onFail.
        presenter.getCarNum();
        presenter.getWallet();
    }

    private void showHead(String url) {
        // An empty or null URL leaves the image the view already shows.
        if (!TextUtils.isEmpty(url)) {
            // fit() sizes the image to the view before CircleTransform is applied. The default
            // head is shown while loading and on error.
            Picasso.with(this).load(url).fit().transform(new CircleTransform()).noFade()
                    .placeholder(R.drawable.user_head_default).error(R.drawable.user_head_default).into(user_head);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_head:
                portraitDialog = new PortraitActionSheetDialog(this);
                portraitDialog.show();
                break;
            case R.id.user_car_row:
                // IS_LOGIN false makes BindCarActivity just finish after binding instead of
                // opening MainActivity.
                startActivity(new Intent(this, BindCarActivity.class).putExtra(LoginActivity.IS_LOGIN, false));
                break;
            case R.id.user_wallet_row:
                startActivity(new Intent(this, RemainTimeActivity.class));
                break;
            case R.id.user_records:
                startActivity(new Intent(this, RecordActivity.class));
                break;
            case R.id.user_invoice:
                startActivity(new Intent(this, InvoiceActivity.class));
                break;
            case R.id.user_message:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.user_city:
                startActivity(new Intent(this, ChangeCityActivity.class));
                break;
            case R.id.user_logout:
                // The stored login is cleared and all UserInfo rows are deleted first. Then
                // LoginActivity starts in a new, cleared task, so Back cannot return to the
                // signed-in screens.
                BusSharePre.clearLogin();
                DataSupport.deleteAll(UserInfo.class);
                startActivity(new Intent(this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. When it is granted and the dialog still exists,
        // its photo step runs; otherwise nothing happens.
        if (requestCode == CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && portraitDialog != null) {
            portraitDialog.photo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results end here, as does a null dialog, for example after the activity was
        // recreated while another app was in front.
        if (resultCode != RESULT_OK || portraitDialog == null) {
            return;
        }
        // The same file is the crop target and the upload source; its path comes from BusSharePre.
        File image = new File(BusSharePre.getImagePath());
        if (requestCode == PHOTO && data != null) {
            portraitDialog.crop(data.getData(), Uri.fromFile(image));
        } else if (requestCode == CAMERA) {
            portraitDialog.camera();
        } else if (requestCode == IMAGE_CROP) {
            presenter.upUserHead(Uri.fromFile(image).toString());
        }
    }

    @Override
    public void onWalletSuccess(JsonGainWalletModel model) {
        // The wallet value is formatted by moneyFormat, and 元 is appended.
        user_wallet.setText(CommonUtils.moneyFormat(model.results.wallet) + "元");
    }

    @Override
    public void onCarNumSuccess(JsonBindCarModel model) {
        user_car_number.setText(model.results.vehicleNo);
    }

    @Override
    public void onUpHeadSuccess(String imgUrl) {
        // The new URL is written to the newest UserInfo row, so the next onResume shows it before
        // any network reply.
        UserInfo userInfo = DataSupport.findLast(UserInfo.class);
        if (userInfo != null) {
            userInfo.setUserHead(imgUrl);
            // The row was loaded from the database with its id, so save() updates that row instead
            // of adding one.
            userInfo.save();
        }
        showHead(imgUrl);
    }

    @Override
    public void onFail(String msg) {
        // Shared by every presenter request; msg is passed to the toast as it comes.
        showToast(msg);
    }
}
