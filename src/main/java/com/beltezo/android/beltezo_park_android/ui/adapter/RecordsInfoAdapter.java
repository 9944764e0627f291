/*
 * Shows prepaid payments as rows of amount, prepaid time and payment method. setInfoLists replaces
 * the list and redraws it, and a null list shows no rows. Each bind formats the amount with
 * CommonUtils.moneyFormatOne, writes the minute count as hours and minutes, and maps the type code
 * to a fixed label.
 */
package com.beltezo.android.beltezo_park_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.receive.RecordsInfoList;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;

import java.util.List;

/**
 * 预付信息界面
 */

public class RecordsInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setInfoLists is first called, which getCount treats as zero rows.
     */
    private List<RecordsInfoList> infoLists;

    public RecordsInfoAdapter(Context context) {
        this.context = context;
    }

    public void setInfoLists(List<RecordsInfoList> infoLists) {
        this.infoLists = infoLists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infoLists == null ? 0 : infoLists.size();
    }

    @Override
    public Object getItem(int position) {
        return infoLists == null ? null : infoLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_info, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // When the formatted amount ends in .0, that part is dropped before 元 is added, so 5.0
        // shows as 5元; any other result is shown unchanged with 元.
        if (CommonUtils.moneyFormatOne(infoLists.get(position).payAmount).endsWith(".0")) {
            viewHolder.item_info_money.setText(CommonUtils.moneyFormatOne(infoLists.get(position).payAmount).replace(".0", "") + "元");
        } else {
            viewHolder.item_info_money.setText(CommonUtils.moneyFormatOne(infoLists.get(position).payAmount) + "元");
        }

        // payTime is a minute count. For example, 120 gives 预付时长2小时, 90 gives 预付时长1小时30分钟, and 45
        // gives 预付时长45分钟. A value of 0 gives 0小时 because its remainder is 0.
        int time = infoLists.get(position).payTime;
        int min = time % 60;
        if (min == 0) {
            viewHolder.item_info_time.setText("预付时长" + time / 60 + "小时");
        } else if (time > 60) {
            viewHolder.item_info_time.setText("预付时长" + time / 60 + "小时" + min + "分钟");
        } else {
            viewHolder.item_info_time.setText("预付时长" + time + "分钟");
        }

        // A type of 1 shows the wallet label, and every other value shows the Alipay label.
        viewHolder.item_info_type.setText(infoLists.get(position).type == 1 ? "钱包支付" : "支付宝");
        return convertView;
    }

    class ViewHolder {

        private final TextView item_info_money;
        private final TextView item_info_time;
        private final TextView item_info_type;

        public ViewHolder(View view) {
            item_info_time = (TextView) view.findViewById(R.id.item_info_time);
            item_info_type = (TextView) view.findViewById(R.id.item_info_type);
            item_info_money = (TextView) view.findViewById(R.id.item_info_money);
        }
    }

}
