/*
 * Shows the user's invoicing history as a paged pull-to-refresh list. onCreate builds the list and
 * adapter, shows a loading indicator and calls getAll, which asks the presenter for the current
 * page; getNext asks for further pages. The presenter answers through onSuccess, which replaces
 * the rows, or onSuccessMore, which appends to them, and both hand the accumulated openLists to
 * the adapter and store the batch size in count. onItemClick opens InvoiceInfoActivity for the
 * chosen row.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.base.BaseListViewActivity;
import com.beltezo.android.beltezo_park_android.model.receive.InvoiceOpenList;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceOpenModel;
import com.beltezo.android.beltezo_park_android.presenter.InvoiceOpenPresenter;
import com.beltezo.android.beltezo_park_android.ui.adapter.InvoiceOrderAdapter;
import com.beltezo.android.beltezo_park_android.ui.iview.IInvoiceOpenView;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票历史
 */
public class InvoiceOrderActivity extends BaseListViewActivity<InvoiceOpenPresenter> implements AdapterView.OnItemClickListener , IInvoiceOpenView {

    /**
     * Rows gathered across pages: cleared on a fresh load, extended by later pages, then passed
     * whole to the adapter.
     */
    private List<InvoiceOpenList> openLists;
    private InvoiceOrderAdapter orderAdapter;
    /**
     * Intent extra key under which onItemClick passes the chosen invoice's id to
     * InvoiceInfoActivity.
     */
    public static final String INVOICE_ID = "INVOICE_ID";

    @Override
    public InvoiceOpenPresenter initPresenter() {
        return new InvoiceOpenPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_order);
        initToolbar("开票历史", true);
        initPullToRefreshListView2(R.id.invoice_order_list);
        orderAdapter = new InvoiceOrderAdapter(this);
        listView.setAdapter(orderAdapter);
        showLoading("加载中", true);
        // Must exist before any presenter callback arrives, since both success callbacks clear or
        // append to it.
        openLists = new ArrayList<>();
        getAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read back from the list view and cast to InvoiceOpenList; only its invoiceId
        // is passed on.
        InvoiceOpenList openList = (InvoiceOpenList) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.setClass(this, InvoiceInfoActivity.class);
        intent.putExtra(INVOICE_ID, openList.invoiceId);
        startActivity(intent);
    }

    @Override
    protected void getAll() {
        presenter.getInvoiceBiz(page, SIZE_OF_PAGE);
    }

    @Override
    protected void getNext() {
        presenter.getInvoiceBizMore(page, SIZE_OF_PAGE);
    }

    @Override
    public void onSuccess(JsonInvoiceOpenModel openModel) {
        // A fresh load discards earlier pages before adding the new batch.
        openLists.clear();
        hideLoading();
        listView.onRefreshComplete();
        // Only an empty first page attaches the empty view.
        if (openModel.results.openInvoices.size() == 0) {
            listView.setEmptyView(emptyView);
        }
        count = openModel.results.openInvoices.size();
        openLists.addAll(openModel.results.openInvoices);
        orderAdapter.setObjects(openLists);
    }

    @Override
    public void onSuccessMore(JsonInvoiceOpenModel openModel) {
        listView.onRefreshComplete();
        // Unlike onSuccess nothing is cleared, so rows pile up while count takes only the new
        // batch size: 30 rows shown plus a 5-row page gives count 5 and 35 rows in the adapter.
        count = openModel.results.openInvoices.size();
        openLists.addAll(openModel.results.openInvoices);
        orderAdapter.setObjects(openLists);
    }

    @Override
    public void onFail(String message) {
        // Failure stops both the loading dialog and the refresh animation and leaves the rows
        // already shown untouched.
        hideLoading();
        listView.onRefreshComplete();
        showToast(message);
    }

}
