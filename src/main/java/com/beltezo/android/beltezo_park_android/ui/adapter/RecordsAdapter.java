/*
 * Shows one list that mixes platform orders (JsonParkOrderList) and parking records
 * (JsonParkRecordList) in the same row layout. setObjects replaces the list and redraws it.
 * getView checks each element's runtime type and fills the title, amount, payment or duration
 * text, date and plate from that type's fields. The plate view is hidden for orders and for
 * records without a plate, and shown again when a record has one.
 */
package com.beltezo.android.beltezo_park_android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkOrderList;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkRecordList;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;

import java.util.List;

/**
 * 平台或者停车记录adapter
 */

public class RecordsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as Object because orders and parking records share this list; getView tells them apart
     * with instanceof.
     */
    private List<Object> objects;

    public RecordsAdapter(Context context) {
        this.context = context;
    }

    public void setObjects(List<Object> objects) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_transaction_records, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (objects.get(position) instanceof JsonParkOrderList) {
            /**
             * 如果是平台订单记录
             */
            JsonParkOrderList parkOrderList = (JsonParkOrderList) objects.get(position);
            // A payment time of zero marks a wallet top-up, titled with the top-up amount; any
            // other value is a prepaid-time purchase.
            if (parkOrderList.paymentTime == 0.0) {//如果parkOrderList.paymentTime == 0.0表示为充值
                viewHolder.titleText.setText("充值" + parkOrderList.totalAmount + "元");
            } else {
                // Dividing by 60.0 keeps the fraction, so 90 minutes shows as 1.5 hours and 60
                // shows as 1.0 hours.
                viewHolder.titleText.setText("预付时长" + parkOrderList.paymentTime / 60.0 + "小时");
            }
            // The order's amount is shown as raw number text, without the moneyFormat step that
            // parking records use.
            viewHolder.moneyText.setText(parkOrderList.totalAmount + "");
            // A paidType of 1 shows the wallet label, and every other value shows the Alipay
            // label.
            viewHolder.typeText.setText(parkOrderList.paidType == 1 ? "钱包支付" : "支付宝");
            viewHolder.timeText.setText(parkOrderList.paidDate);
            // Orders carry no plate, so the plate view is hidden for them.
            viewHolder.item_record_car.setVisibility(View.GONE);//隐藏车牌

        } else if (objects.get(position) instanceof JsonParkRecordList) {

            /**
             * 如果是停车记录
             */
            JsonParkRecordList parkRecordList = (JsonParkRecordList) objects.get(position);
            viewHolder.moneyText.setText(CommonUtils.moneyFormat(parkRecordList.amount));
            viewHolder.timeText.setText(parkRecordList.startDate);
            // Durations of an hour or more show hours and the remaining minutes; for example 125
            // gives 2小时5分钟, 60 gives 1小时0分钟, and 45 gives 45分钟.
            if (parkRecordList.parkingDuration >= 60) {
                viewHolder.typeText.setText(parkRecordList.parkingDuration / 60 + "小时" + parkRecordList.parkingDuration % 60 + "分钟");
            } else {
                viewHolder.typeText.setText(parkRecordList.parkingDuration + "分钟");
            }

            // Type 2 shows only the parking name, and type 1 adds the space number and 号; the
            // title is not set for any other type.
            if (parkRecordList.type == 2) {
                viewHolder.titleText.setText(parkRecordList.parkingName);
            } else if (parkRecordList.type == 1) {
                viewHolder.titleText.setText(parkRecordList.parkingName + parkRecordList.parkingNo + "号");
            }

            if (TextUtils.isEmpty(parkRecordList.vehicleNo)){
                viewHolder.item_record_car.setVisibility(View.GONE);//隐藏车牌
            }else {
                viewHolder.item_record_car.setText(parkRecordList.vehicleNo);//显示车牌
                // The plate view is made visible here as well as filled, because a recycled row
                // may have been hidden when it last showed an order or a record without a plate.
                viewHolder.item_record_car.setVisibility(View.VISIBLE);
            }

        }

        return convertView;
    }

    class ViewHolder {

        private final TextView titleText;
        private final TextView timeText;
        private final TextView typeText;
        private final TextView moneyText;
        private final TextView item_record_car;

        public ViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.item_record_title);
            timeText = (TextView) view.findViewById(R.id.item_record_time);
            typeText = (TextView) view.findViewById(R.id.item_record_type);
            moneyText = (TextView) view.findViewById(R.id.item_record_money);
            item_record_car = (TextView) view.findViewById(R.id.item_record_car);
        }
    }

}
