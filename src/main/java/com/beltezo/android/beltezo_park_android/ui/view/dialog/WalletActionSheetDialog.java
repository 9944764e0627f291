/*
 * A payment chooser shown as a full-width sheet pinned to the bottom of the screen, with rows for
 * the wallet, Alipay and cancel. Callers set the amount to pay and, unless the sheet was built in
 * noWallet mode, the balance. The two setters format each value to two decimals into a string
 * resource. Any row tap dismisses the sheet first; only the two pay rows then report a choice, and
 * only if a listener is set.
 */
package com.beltezo.android.beltezo_park_android.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;

/**
 * Bottom sheet to pay an amount from the wallet or by Alipay. onPay gets 1 for Alipay, 2 for the
 * wallet. The "noWallet" mode hides the balance line.
 */
public class WalletActionSheetDialog extends Dialog implements View.OnClickListener {

    private TextView payMoneyText;
    private TextView myMoneyText;
    private onPayType onPayType;

    public WalletActionSheetDialog(Context context) {
        // A null mode keeps the balance line visible.
        this(context, null);
    }

    public WalletActionSheetDialog(Context context, String mode) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wallet_action_sheet_dialog);
        payMoneyText = (TextView) findViewById(R.id.wallet_sheet_pay_money);
        myMoneyText = (TextView) findViewById(R.id.wallet_sheet_my_money);
        myMoneyText.setVisibility("noWallet".equals(mode) ? View.GONE : View.VISIBLE);
        findViewById(R.id.wallet_sheet_wallet).setOnClickListener(this);
        findViewById(R.id.wallet_sheet_alipay).setOnClickListener(this);
        findViewById(R.id.wallet_sheet_cancel).setOnClickListener(this);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.action_sheet_bg);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // A MATCH_PARENT width, a WRAP_CONTENT height and bottom gravity make the sheet span the
        // screen's width at its foot.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public void setOnPayType(onPayType onPayType) {
        this.onPayType = onPayType;
    }

    public void setPayMoney(double money) {
        // For example, 12.5 is formatted as 12.50 before it goes into the string resource.
        payMoneyText.setText(getContext().getString(R.string.wallet_sheet_pay_money, CommonUtils.moneyFormat(money)));
    }

    public void setMyMoney(double money) {
        myMoneyText.setText(getContext().getString(R.string.wallet_sheet_my_money, CommonUtils.moneyFormat(money)));
    }

    @Override
    public void onClick(View v) {
        // Runs before the callback, so the sheet is already gone when the listener acts on the
        // choice.
        dismiss();
        if (v.getId() != R.id.wallet_sheet_cancel && onPayType != null) {
            // Cancel was excluded above, so any id other than the Alipay row can only be the
            // wallet row, which maps to 2.
            onPayType.onPay(v.getId() == R.id.wallet_sheet_alipay ? 1 : 2);
        }
    }

    public interface onPayType {
        void onPay(int payType);
    }
}
