/*
 * Shows a list of purchasable time options, each as an hour count and optionally a price, with a
 * single selected row. setTimeBeans supplies the list and the showMoney flag. A click on a row
 * stores its position in select, reports it to the onItmClick listener and rebinds the list.
 * During binding the selected row is highlighted and reports itself to the listener again, so the
 * listener hears of the selection on the click and on each later bind of that row.
 */
package com.beltezo.android.beltezo_park_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.SurplusTimeBean;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;

import java.util.List;

public class SurplusTimeAdapter extends BaseAdapter {

    private Context context;
    private List<SurplusTimeBean> timeBeans;
    /**
     * Position of the highlighted row, or -1 for none. setTimeBeans leaves it untouched, so the
     * same position stays selected when a new list arrives.
     */
    private int select = -1;
    private onItmClick onItmClick;
    private boolean showMoney = false;

    public SurplusTimeAdapter(Context context) {
        this.context = context;
    }

    /**
     * hasMoney controls whether prices are visible and is also passed to the listener as
     * showMoney.
     */
    public void setTimeBeans(List<SurplusTimeBean> timeBeans,boolean hasMoney) {
        this.timeBeans = timeBeans;
        this.showMoney = hasMoney;
        notifyDataSetChanged();
    }

    public void setOnItmClick(onItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }

    @Override
    public int getCount() {
        return timeBeans == null ? 0 : timeBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return timeBeans == null ? null : timeBeans.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_surplus_time_pay, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position is final and captured per bind, so a recycled row's listener always refers to
        // the position the row was last bound to.
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select = position;
                if(SurplusTimeAdapter.this.onItmClick != null){
                    SurplusTimeAdapter.this.onItmClick.onClick(position,timeBeans.get(position),showMoney);
                }
                // Rebinding is what moves the highlight: the previously selected row repaints as
                // normal and the new one takes the blue background.
                notifyDataSetChanged();
            }
        });


        // Both branches set the background and both text colours, so recycled rows never keep
        // another row's highlight.
        if (select == position) {
            holder.root_view.setBackground(context.getResources().getDrawable(R.drawable.button_white_bg_gray_big_radius_stroke_normal_bg_blue));
            holder.item_pay_time.setTextColor(context.getResources().getColor(R.color.font_white));
            holder.item_pay_money.setTextColor(context.getResources().getColor(R.color.font_white));
            if(SurplusTimeAdapter.this.onItmClick != null){
                SurplusTimeAdapter.this.onItmClick.onClick(position,timeBeans.get(position),showMoney);
            }
        }else{
            holder.root_view.setBackground(context.getResources().getDrawable(R.drawable.button_white_bg_gray_big_radius_stroke_normal_bg));
            holder.item_pay_time.setTextColor(context.getResources().getColor(R.color.color_text3));
            holder.item_pay_money.setTextColor(context.getResources().getColor(R.color.color_text3));
        }

        try {
            // Whole amounts lose their trailing decimal: if moneyFormatOne returns "12.0", the row
            // shows "12元", while "12.5" shows unchanged as "12.5元". replace removes every ".0" in
            // the string, not just the last one.
            if (CommonUtils.moneyFormatOne(timeBeans.get(position).getMoney()).endsWith(".0")) {
                holder.item_pay_money.setText(CommonUtils.moneyFormatOne(timeBeans.get(position).getMoney()).replace(".0", "") + "元");
            } else {
                holder.item_pay_money.setText(CommonUtils.moneyFormatOne(timeBeans.get(position).getMoney()) + "元");
            }
        }catch (Exception e){
            holder.item_pay_money.setText(CommonUtils.moneyFormatOne(timeBeans.get(position).getMoney()) + "元");
        }

        // The price text is always set, but it is only shown when setTimeBeans was called with
        // hasMoney true.
        if(showMoney){
            holder.item_pay_money.setVisibility(View.VISIBLE);
        }else{
            holder.item_pay_money.setVisibility(View.GONE);
        }
        holder.item_pay_time.setText(timeBeans.get(position).getTime() + "小时");
        return convertView;
    }


    class ViewHolder {
        private final TextView item_pay_time;
        private final TextView item_pay_money;
        private final LinearLayout root_view;

        public ViewHolder(View view) {
            item_pay_time = (TextView) view.findViewById(R.id.item_pay_time);
            item_pay_money = (TextView) view.findViewById(R.id.item_pay_money);
            root_view = (LinearLayout) view.findViewById(R.id.root_view);
        }

    }

    public interface onItmClick {
        void onClick(int position, SurplusTimeBean surplusTimeBean, boolean showMoney);
    }

}
