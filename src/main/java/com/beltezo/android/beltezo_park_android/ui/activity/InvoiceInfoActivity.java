/*
 * Shows the details of one invoice, identified by the INVOICE_ID extra, without editing. onCreate
 * binds every text view, shows a loading indicator and asks InvoiceDetailPresenter for the detail.
 * onSuccess fills the views and toggles the optional sections, and onFail shows the message as a
 * toast. The customer-service entry calls callService.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceDetailModel;
import com.beltezo.android.beltezo_park_android.presenter.InvoiceDetailPresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.iview.IInvoiceDetailView;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;

public class InvoiceInfoActivity extends BaseActivity<InvoiceDetailPresenter> implements View.OnClickListener, IInvoiceDetailView {
    private TextView invoice_type, invoice_rise, invoice_recognition, invoice_type_content, invoice_company, invoice_phone, invoice_open_bank, invoice_bank_account, invoice_note
            , invoice_addressee, invoice_contact_number, invoice_province, invoice_detailed_address, invoice_e_mail, voice_money;
    private LinearLayout invoice_recognition_ll, invoice_pager_hide, invoice_note_ll;

    @Override
    public InvoiceDetailPresenter initPresenter() {
        return new InvoiceDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info);
        initToolbar("开票详情", true);
        TextView customer_service = (TextView) findViewById(R.id.customer_service);
        invoice_type = (TextView) findViewById(R.id.invoice_type);
        invoice_rise = (TextView) findViewById(R.id.invoice_rise);
        invoice_recognition_ll = (LinearLayout) findViewById(R.id.invoice_recognition_ll);
        invoice_pager_hide = (LinearLayout) findViewById(R.id.invoice_pager_hide);
        invoice_note_ll = (LinearLayout) findViewById(R.id.invoice_note_ll);
        invoice_recognition = (TextView) findViewById(R.id.invoice_recognition);
        invoice_type_content = (TextView) findViewById(R.id.invoice_type_content);
        voice_money = (TextView) findViewById(R.id.voice_money);
        invoice_company = (TextView) findViewById(R.id.invoice_company);
        invoice_phone = (TextView) findViewById(R.id.invoice_phone);
        invoice_open_bank = (TextView) findViewById(R.id.invoice_open_bank);
        invoice_bank_account = (TextView) findViewById(R.id.invoice_bank_account);
        invoice_note = (TextView) findViewById(R.id.invoice_note);
        invoice_addressee = (TextView) findViewById(R.id.invoice_addressee);
        invoice_contact_number = (TextView) findViewById(R.id.invoice_contact_number);
        invoice_province = (TextView) findViewById(R.id.invoice_province);
        invoice_detailed_address = (TextView) findViewById(R.id.invoice_detailed_address);
        invoice_e_mail = (TextView) findViewById(R.id.invoice_e_mail);
        customer_service.setOnClickListener(this);
        // Without the extra the id defaults to 0, which is still sent to the presenter.
        int invoiceId = getIntent().getIntExtra(InvoiceOrderActivity.INVOICE_ID, 0);
        showLoading("加载中", true);
        presenter.getDetail(invoiceId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customer_service:
                callService();
                break;
        }
    }

    @Override
    public void onSuccess(JsonInvoiceDetailModel result) {
        hideLoading();
        // headType 1 gets the enterprise label and any other value the personal or non-enterprise
        // label.
        invoice_type.setText(result.results.headType == 1 ? "企业单位" : "个人/非企业单位");
        invoice_rise.setText(result.results.head);
        // Only headType 2 hides the tax-id row; any other value, including 1, shows it filled with
        // dutyParagraph.
        if (result.results.headType == 2) {
            invoice_recognition_ll.setVisibility(View.GONE);
        } else {
            invoice_recognition_ll.setVisibility(View.VISIBLE);
            invoice_recognition.setText(result.results.dutyParagraph);
        }
        // type 1 hides the invoice_pager_hide section; any other type shows it.
        if (result.results.type == 1) {
            invoice_pager_hide.setVisibility(View.GONE);
        } else {
            invoice_pager_hide.setVisibility(View.VISIBLE);
        }
        invoice_type_content.setText(result.results.content);
        // The amount is formatted by CommonUtils.moneyFormat and given a currency suffix.
        voice_money.setText(CommonUtils.moneyFormat(result.results.amount) + " 元");
        //企业单位多余信息
        invoice_company.setText(result.results.address);
        // Concatenating with an empty string passes a String to setText, so a numeric field is
        // shown as text rather than taken as a string resource id; the same holds for the bank
        // account and phone below.
        invoice_phone.setText(result.results.telPhone + "");
        invoice_open_bank.setText(result.results.openingBank);
        invoice_bank_account.setText(result.results.bankAccount + "");
        // The note row is only ever made visible here; with an empty remark its visibility stays
        // as the layout sets it.
        if (!TextUtils.isEmpty(result.results.remark)) {
            invoice_note_ll.setVisibility(View.VISIBLE);
            invoice_note.setText(result.results.remark);
        }
        //邮寄地址
        invoice_addressee.setText(result.results.addressee);
        invoice_contact_number.setText(result.results.phone + "");
        invoice_province.setText(result.results.area);
        invoice_detailed_address.setText(result.results.detailedAddress);
        invoice_e_mail.setText(result.results.email);
    }

    @Override
    public void onFail(String msg) {
        hideLoading();
        showToast(msg);
    }
}
