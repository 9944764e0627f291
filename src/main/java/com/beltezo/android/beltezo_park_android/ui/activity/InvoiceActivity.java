/*
 * Lists invoice records in a sticky-header list, lets the user select some or all of them, and
 * passes the selected total and record ids to WriteReceiptActivity. InvoiceRecordPresenter fetches
 * the records and calls back onSuccess or onFail. The adapter reports each selection change
 * through onItemClick, which keeps money and messageId current and updates the summary text. A
 * RESULT_OK from WriteReceiptActivity under request 100 triggers a fresh load, which also resets
 * the selection.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceRecordModel;
import com.beltezo.android.beltezo_park_android.presenter.InvoiceRecordPresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.adapter.InvoiceListAdapter;
import com.beltezo.android.beltezo_park_android.ui.iview.IInvoiceRecordView;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;

import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class InvoiceActivity extends BaseActivity<InvoiceRecordPresenter> implements View.OnClickListener, InvoiceListAdapter.onItemClick, IInvoiceRecordView {

    private InvoiceListAdapter listAdapter;
    private StickyListHeadersListView lv;
    private List<String> list;
    private CheckBox invoice_check;
    private Button invoice_next;
    private TextView invoice_money_text;
    /**
     * Selected total from the adapter, clamped to zero or more; 0 blocks the next step.
     */
    private double money;
    private LinearLayout empty;
    /**
     * Ids of the selected records as reported by the adapter; null until the first selection and
     * after each reload.
     */
    private List<Integer> messageId;

    @Override
    public InvoiceRecordPresenter initPresenter() {
        return new InvoiceRecordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        initToolbar(getString(R.string.apply_for_invoice), true);
        listAdapter = new InvoiceListAdapter(this);
        lv = (StickyListHeadersListView) findViewById(R.id.list);
        empty = (LinearLayout) findViewById(R.id.empty);
        // The empty view stays hidden until a load returns zero records.
        empty.setVisibility(View.GONE);
        lv.setAdapter(listAdapter);
        // The loading indicator is cleared in both onSuccess and onFail.
        showLoading("加载中", true);
        listAdapter.setOnItemClick(this);
        invoice_check = (CheckBox) findViewById(R.id.invoice_check);
        invoice_check.setOnClickListener(this);
        invoice_next = (Button) findViewById(R.id.invoice_next);
        invoice_next.setOnClickListener(this);
        TextView invoice_order = (TextView) findViewById(R.id.invoice_order);
        invoice_order.setOnClickListener(this);
        invoice_money_text = (TextView) findViewById(R.id.invoice_money_text);
        presenter.getInvoiceRecord();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100, the WriteReceiptActivity launch, reloads the list and only on
        // RESULT_OK; cancelling keeps the current selection.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    //刷新
                    showLoading("刷新中", true);
                    presenter.getInvoiceRecord();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invoice_order:
                startActivity(new Intent(InvoiceActivity.this, InvoiceOrderActivity.class));
                break;
            case R.id.invoice_check:
                // Select-all is delegated to the adapter, which reports back through onItemClick.
                listAdapter.onAllClick(invoice_check.isChecked());

                break;
            case R.id.invoice_next:
                // Both a non-zero total and at least one id are required before going on.
                if (money == 0 || messageId == null || messageId.isEmpty()) {
                    showToast("请选择发票金额");
                } else {
                    // The extra is sent as an int array, so the boxed id list is unboxed into one;
                    // for example ids [12, 15] become int[]{12, 15}.
                    int[] messages = new int[messageId.size()];
                    for (int i = 0; i < messageId.size(); i++) {
                        messages[i] = messageId.get(i);
                    }
                    Intent intent = new Intent(this, WriteReceiptActivity.class);
                    intent.putExtra(INVOICE_MONEY, money);
                    intent.putExtra(INVOICE_MESSAGEID, messages);
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    public static final String INVOICE_MESSAGEID = "INVOICE_MESSAGEID";
    public static final String INVOICE_MONEY = "INVOICE_MONEY";


    @Override
    public void onItemClick(Map<Integer, Boolean> map, double moneyAll, boolean ischeck, List<Integer> messageId) {
        // A negative total from the adapter is clamped to 0, which the next button then treats as
        // nothing selected.
        if (moneyAll < 0) {
            moneyAll = 0;
        }

        invoice_check.setChecked(ischeck);
        this.messageId = messageId;
        this.money = moneyAll;
        // With select-all on, every map entry counts; otherwise only entries whose value is true
        // are counted, so {1:true, 2:false, 3:true} gives 2 records.
        if (ischeck) {
            invoice_money_text.setText(map.size() + "" + "个记录，" + "共" + CommonUtils.moneyFormat(moneyAll) + "元");
        } else {
            int mapCheck = 0;
            for (Integer m : map.keySet()) {
                if (map.get(m)) {
                    mapCheck++;
                }
            }
            invoice_money_text.setText(mapCheck + "个记录，" + "共" + CommonUtils.moneyFormat(moneyAll) + "元");
        }
    }

    @Override
    public void onSuccess(JsonInvoiceRecordModel result) {
        hideLoading();
        listAdapter.setList(result.results.invoiceRecords);
        // A reload clears select-all, the summary text and the selection.
        invoice_check.setChecked(false);
        invoice_money_text.setText("");
        money = 0;
        messageId = null;
        // Zero records swap the list for the empty view, and any records swap back, so a later
        // reload recovers from the empty state.
        if (result.results.invoiceRecords.size() == 0) {
            lv.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            lv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String msg) {
        hideLoading();
        showToast(msg);
    }
}
