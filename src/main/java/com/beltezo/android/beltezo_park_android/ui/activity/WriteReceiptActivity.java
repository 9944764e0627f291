/*
 * Collects paper-invoice details for an amount and a set of message ids passed in by the caller,
 * checks them, and submits them through InvoiceApplyPresenter. initView looks up every view,
 * registers this class as the click, radio-group and city-picker listener, and puts the form into
 * the paper-invoice, enterprise-header state. The save button runs checkInvoiceInfo, fills a
 * PostInvoiceApplyModel, signs it and hands it to the presenter, which answers through onSuccess
 * or onFail. The electronic tab only shows a toast, so paper is the only kind that gets submitted.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.post.PostInvoiceApplyModel;
import com.beltezo.android.beltezo_park_android.presenter.InvoiceApplyPresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.iview.IInvoiceApplyView;
import com.beltezo.android.beltezo_park_android.ui.view.CityPickerDialog;
import com.beltezo.android.beltezo_park_android.ui.view.ContainsEmojiEditText;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;

/**
 * 开具发票Activity
 */
public class WriteReceiptActivity extends BaseActivity<InvoiceApplyPresenter> implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, CityPickerDialog.onOptions, IInvoiceApplyView {
    private LinearLayout invoice_electronic_tab;//电子发票
    private LinearLayout invoice_paper_tab;//纸质发票
    private LinearLayout invoice_pager_hide;//发票信息
    /**
     * Row that opens the province/city/district picker; its result lands in invoice_province,
     * invoice_city and invoice_area.
     */
    private LinearLayout invoice_located;
    private TextView invoice_electronic_tab_title;//电子发票标题
    private TextView invoice_paper_tab_title;//纸质发票标题
    private TextView invoice_paper_tab_content;//纸质发票内容
    private TextView invoice_electronic_tab_content;//电子发票内容
    private TextView invoice_info;//发票说明
    private RadioButton radio_enterprise;
    private RadioButton radio_person;
    private RadioGroup radio_group;//发票抬头类型
    private ContainsEmojiEditText invoice_rise;//发票抬头
    private ContainsEmojiEditText invoice_recognition;//纳税人识别号
    private LinearLayout invoice_recognition_ll;//纳税人识别号的布局
    private View invoice_recognition_view;//纳税人识别号的分割线
    private TextView invoice_province;//选择省份
    private TextView invoice_city;//选择城市
    private TextView invoice_area;//选择区
    private EditText invoice_type;//发票类型
    private EditText voice_money;//发票金额
    private EditText invoice_company;//单位地址
    private ContainsEmojiEditText invoice_phone;//电话
    private ContainsEmojiEditText invoice_open_bank;//开户银行
    private ContainsEmojiEditText invoice_bank_account;//银行账户
    private EditText invoice_note;//备注
    private EditText invoice_addressee;//收件人姓名
    private ContainsEmojiEditText invoice_contact_number;//联系电话
    private EditText invoice_detailed_address;//详细地址
    private EditText invoice_e_mail;//邮箱
    /**
     * Read from the intent with a default of 0; shown formatted in voice_money but sent
     * unformatted as the amount.
     */
    private double money;
    /**
     * Passed to the upload unchanged; getIntArrayExtra gives null when the caller did not supply
     * the extra.
     */
    private int[] messageId;
    /**
     * Created once in initView and reports the chosen location back through onSelect.
     */
    private CityPickerDialog pickerDialog;

    @Override
    public InvoiceApplyPresenter initPresenter() {
        return new InvoiceApplyPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_receipt);
        // initView replaces this title with the paper-invoice one, because paper starts out
        // selected.
        initToolbar("开具" + getResources().getString(R.string.invoice_ele_title), true);
        initView();
    }

    private void initView() {
        invoice_electronic_tab = (LinearLayout) findViewById(R.id.invoice_electronic_tab);
        invoice_paper_tab = (LinearLayout) findViewById(R.id.invoice_paper_tab);
        invoice_located = (LinearLayout) findViewById(R.id.invoice_located);
        invoice_electronic_tab_title = (TextView) findViewById(R.id.invoice_electronic_tab_title);//电子发票标题
        invoice_paper_tab_title = (TextView) findViewById(R.id.invoice_paper_tab_title);//纸质发票标题
        invoice_paper_tab_content = (TextView) findViewById(R.id.invoice_paper_tab_content);//纸质发票内容
        invoice_electronic_tab_content = (TextView) findViewById(R.id.invoice_electronic_tab_content);//电子发票内容
        invoice_info = (TextView) findViewById(R.id.invoice_info);//发票说明
        radio_enterprise = (RadioButton) findViewById(R.id.radio_enterprise);
        radio_person = (RadioButton) findViewById(R.id.radio_person);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);//发票抬头类型
        invoice_rise = (ContainsEmojiEditText) findViewById(R.id.invoice_rise);//发票抬头
        invoice_recognition = (ContainsEmojiEditText) findViewById(R.id.invoice_recognition);//纳税人识别号
        invoice_type = (EditText) findViewById(R.id.invoice_type);//发票类型
        voice_money = (EditText) findViewById(R.id.voice_money);//发票金额
        invoice_company = (EditText) findViewById(R.id.invoice_company);//单位地址
        invoice_phone = (ContainsEmojiEditText) findViewById(R.id.invoice_phone);//电话
        invoice_open_bank = (ContainsEmojiEditText) findViewById(R.id.invoice_open_bank);//开户银行
        invoice_bank_account = (ContainsEmojiEditText) findViewById(R.id.invoice_bank_account);//银行账户
        invoice_note = (EditText) findViewById(R.id.invoice_note);//备注
        invoice_addressee = (EditText) findViewById(R.id.invoice_addressee);//收件人姓名
        invoice_contact_number = (ContainsEmojiEditText) findViewById(R.id.invoice_contact_number);//联系电话
        invoice_detailed_address = (EditText) findViewById(R.id.invoice_detailed_address);//详细地址
        invoice_e_mail = (EditText) findViewById(R.id.invoice_e_mail);//邮箱
        invoice_recognition_ll = (LinearLayout) findViewById(R.id.invoice_recognition_ll);//纳税人识别号的布局
        invoice_recognition_view = findViewById(R.id.invoice_recognition_view);//纳税人识别号的分割线
        invoice_province = (TextView) findViewById(R.id.invoice_province);//选择省份
        invoice_city = (TextView) findViewById(R.id.invoice_city);//选择城市
        invoice_area = (TextView) findViewById(R.id.invoice_area);//选择区
        invoice_pager_hide = (LinearLayout) findViewById(R.id.invoice_pager_hide);//发票信息
        Button save_btn = (Button) findViewById(R.id.save_btn);
        //切换电子发票和普通发票
        invoice_electronic_tab.setOnClickListener(this);
        //保存信息
        save_btn.setOnClickListener(this);
        //选择省市区
        invoice_located.setOnClickListener(this);
        //切换电子发票和纸质发票
        invoice_paper_tab.setOnClickListener(this);
        radio_group.setOnCheckedChangeListener(this);
        // Starting state matches the paper branch of onClick: the tab, its title and its content
        // all carry the selected flag, and the invoice info block is shown.
        invoice_paper_tab.setSelected(true);
        invoice_electronic_tab.setSelected(false);
        invoice_electronic_tab_title.setSelected(false);
        invoice_electronic_tab_content.setSelected(false);
        invoice_paper_tab_title.setSelected(true);
        invoice_paper_tab_content.setSelected(true);
        invoice_pager_hide.setVisibility(View.VISIBLE);
        initToolbar("开具" + getResources().getString(R.string.invoice_paper_title), true);
        // Enterprise is the starting header type, so the tax number is required by
        // checkInvoiceInfo and included in the upload until the user picks person.
        radio_enterprise.setChecked(true);
        money = getIntent().getDoubleExtra(InvoiceActivity.INVOICE_MONEY, 0);
        // The text always ends in a space plus one character, so the span below stops two
        // characters early and colours only the number: a 5-character amount gives 7 characters of
        // text and a span from 0 to 5.
        voice_money.setText(CommonUtils.moneyFormat(money) + " 元");
        SpannableString spannableString = new SpannableString(voice_money.getText());
        spannableString.setSpan(new ForegroundColorSpan(WriteReceiptActivity.this
                        .getResources().getColor(R.color.main_color)),
                0,
                voice_money.getText().length() - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        voice_money.setText(spannableString);
        voice_money.setMovementMethod(LinkMovementMethod.getInstance());
        pickerDialog = new CityPickerDialog(this);
        pickerDialog.setOnOptions(this);
        messageId = getIntent().getIntArrayExtra(InvoiceActivity.INVOICE_MESSAGEID);
        // Paper is already selected, and a disabled tab no longer passes taps to onClick.
        invoice_paper_tab.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invoice_electronic_tab:
                // No code here ever selects the electronic tab, so it stays unselected and save
                // always takes the paper path.
                showToast("暂不支持电子发票");
                break;
            case R.id.invoice_paper_tab:
                invoice_paper_tab.setSelected(true);
                invoice_electronic_tab.setSelected(false);
                invoice_electronic_tab_title.setSelected(false);
                invoice_electronic_tab_content.setSelected(false);
                invoice_paper_tab_title.setSelected(true);
                invoice_paper_tab_content.setSelected(true);
                invoice_pager_hide.setVisibility(View.VISIBLE);
                initToolbar("开具" + getResources().getString(R.string.invoice_paper_title), true);
                break;
            case R.id.invoice_located://选择所在地区
            // Hides the keyboard first so it does not cover the picker; any failure is ignored so
            // the picker still opens.
            try {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(invoice_paper_tab.getWindowToken(), 0);
            } catch (Exception e) {
            }
                pickerDialog.showPickerView();
                break;
            case R.id.save_btn:
                if (invoice_electronic_tab.isSelected()) {
                    showToast("暂未开通");
                } else {
                    // Nothing is sent unless every check passes; the loading dialog shown here is
                    // hidden again in onSuccess or onFail.
                    if (checkInvoiceInfo()) {
                        showLoading("上传中", true);
                        PostInvoiceApplyModel m = new PostInvoiceApplyModel();
                        m.datas.setPassengerId(BusSharePre.getUserId());
                        // Type 2 means paper and 1 otherwise; head type 1 means enterprise and 2
                        // means person.
                        m.datas.setType(invoice_paper_tab.isSelected() ? 2 : 1);
                        m.datas.setHeadType(radio_enterprise.isChecked() ? 1 : 2);
                        m.datas.setHead(invoice_rise.getText().toString());
                        // For a person header the tax number is never set on the model, even if
                        // text was typed before switching.
                        if (radio_enterprise.isChecked())
                            m.datas.setDutyParagraph(invoice_recognition.getText().toString());
                        m.datas.setContent(invoice_type.getText().toString());
                        m.datas.setAmount(money);
                        m.datas.setAddress(invoice_company.getText().toString());
                        m.datas.setTelPhone(invoice_phone.getText().toString());
                        m.datas.setOpeningBank(invoice_open_bank.getText().toString());
                        m.datas.setBankAccount(invoice_bank_account.getText().toString());
                        m.datas.setMessageIds(messageId);
                        m.datas.setRemark(invoice_note.getText().toString());
                        m.datas.setAddressee(invoice_addressee.getText().toString());
                        // The three picked parts are joined with no separator, so "A", "B" and "C"
                        // become "ABC".
                        m.datas.setArea(invoice_province.getText().toString() + invoice_city.getText().toString() + invoice_area.getText().toString());
                        m.datas.setDetailedAddress(invoice_detailed_address.getText().toString());
                        m.datas.setEmail(invoice_e_mail.getText().toString());
                        m.datas.setPhone(invoice_contact_number.getText().toString());
                        // Called after every field of datas has been set.
                        m.sign();
                        presenter.invoiceApply(m);
                    }
                }
                break;
        }
    }

    /**
     * 核对发票信息
     */
    private boolean checkInvoiceInfo() {
        if (TextUtils.isEmpty(invoice_rise.getText().toString())) {
            showToast("请填写发票抬头");
            return false;
        }
        if (radio_enterprise.isChecked()) {
            if (TextUtils.isEmpty(invoice_recognition.getText().toString())) {
                showToast("请填写纳税人识别号");
                return false;
            }
            // Only these exact lengths pass: 15, 18 or 20 characters, so 16 or 19 characters is
            // rejected.
            if (!(
                    invoice_recognition.getText().length() == 15
                            || invoice_recognition.getText().length() == 18
                            || invoice_recognition.getText().length() == 20))
            {
                showToast("纳税人识别号必须为15，18或20位");
                return false;
            }
        }
        if (TextUtils.isEmpty(invoice_addressee.getText().toString())) {
            showToast("请填写收件人");
            return false;
        }
        if (TextUtils.isEmpty(invoice_contact_number.getText().toString())) {
            showToast("请填写联系电话");
            return false;
        }
        if (TextUtils.isEmpty(invoice_detailed_address.getText().toString())) {
            showToast("请填写详细地址");
            return false;
        }
        // All three parts must be non-empty, so the location has to be picked through the dialog.
        if (TextUtils.isEmpty(invoice_province.getText().toString())
                || TextUtils.isEmpty(invoice_city.getText().toString())
                || TextUtils.isEmpty(invoice_area.getText().toString())) {
            showToast("请选择所在地区");
            return false;
        }
        if (TextUtils.isEmpty(invoice_e_mail.getText().toString())) {
            showToast("请填写收件人电子邮箱");
            return false;
        }
        return true;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.radio_enterprise:
                invoice_recognition_ll.setVisibility(View.VISIBLE);
                invoice_recognition_view.setVisibility(View.VISIBLE);
                invoice_company.setHint("填写公司地址(非必填)");
                invoice_phone.setHint("填写公司电话(非必填)");
                break;
            case R.id.radio_person:
                invoice_recognition_ll.setVisibility(View.GONE);
                invoice_recognition_view.setVisibility(View.GONE);
                invoice_company.setHint("填写地址(非必填)");
                invoice_phone.setHint("填写电话(非必填)");
                break;
        }
    }

    @Override
    public void onSelect(String province, String city, String district) {
        invoice_province.setText(province);
        invoice_city.setText(city);
        invoice_area.setText(district);
    }

    @Override
    public void onSuccess() {
        hideLoading();
        showToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFail(String msg) {
        hideLoading();
        showToast(msg);
    }
    class Clickable extends ClickableSpan {

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }

    }
}
