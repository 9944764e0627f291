/*
 * Shows past invoice requests as rows of amount, date, invoice kind and sending status. setObjects
 * replaces the list and redraws it, and a null list shows no rows. Each bind reads the entry at
 * its position and turns the numeric type and status codes into fixed Chinese labels.
 */
package com.beltezo.android.beltezo_park_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.receive.InvoiceOpenList;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;

import java.util.List;

/**
 * 开发票历史记录
 */

public class InvoiceOrderAdapter extends BaseAdapter {

    /**
     * Null until setObjects is first called, which getCount reports as zero rows.
     */
    private List<InvoiceOpenList> objects;
    private Context context;

    public InvoiceOrderAdapter(Context context) {
        this.context = context;
    }

    public void setObjects(List<InvoiceOpenList> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects == null ? null : objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice_order, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The amount goes through CommonUtils.moneyFormat before display, the same formatter the
        // other record lists use.
        viewHolder.moneyText.setText(CommonUtils.moneyFormat(objects.get(position).amount));
        viewHolder.timeText.setText(objects.get(position).date);
        // A type of 1 shows the electronic invoice label, and every other value shows the paper
        // invoice label.
        viewHolder.titleText.setText(objects.get(position).type == 1 ? "电子发票" : "纸质发票");
        // A status of 1 shows the awaiting-dispatch label, and every other value shows the
        // dispatched label.
        viewHolder.typeText.setText(objects.get(position).status == 1 ? "待发出" : "已发出");
        return convertView;
    }

    class ViewHolder {

        private final TextView titleText;
        private final TextView timeText;
        private final TextView typeText;
        private final TextView moneyText;

        public ViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.item_invoice_order_title);
            timeText = (TextView) view.findViewById(R.id.item_invoice_order_time);
            typeText = (TextView) view.findViewById(R.id.item_invoice_order_type);
            moneyText = (TextView) view.findViewById(R.id.item_invoice_order_money);
        }
    }

}
