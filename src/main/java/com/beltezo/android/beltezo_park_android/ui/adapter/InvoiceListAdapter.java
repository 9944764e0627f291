/*
 * Backs a month-grouped sticky-header list of invoiceable parking orders where the user picks rows
 * to invoice. setList installs the orders and resets the selection state: checkMak maps each row
 * position to checked or not, money holds the sum of checked prices, and messageId holds the
 * checked orders' messegeId values. Row taps and onAllClick both update those three together and
 * then pass them, with an all-selected flag, to the onItemClick listener. Because views are
 * recycled, getView redraws each checkbox from checkMak rather than from the view. setList must
 * run before any selection change, since messageId is first created there.
 */
package com.beltezo.android.beltezo_park_android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.receive.InvoiceRecordList;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 开发票列表页面 List
 */

public class InvoiceListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    private List<InvoiceRecordList> list;
    private onItemClick onItemClick;
    /**
     * Keys are list positions from 0 to size-1, and setList fills them all with false, so the map
     * only holds entries for rows of the current list.
     */
    private Map<Integer, Boolean> checkMak = new HashMap<Integer, Boolean>();//控制checkBox展示
    private boolean isAll = false;//控制是否全选
    /**
     * Sum of the prices of checked rows, kept by adding or subtracting on each toggle; for example
     * checking rows priced 5 and 8 gives 13, and unchecking the 5 leaves 8.
     */
    private double money;//统计选择的总价格
    private List<Integer> messageId;//订单列表

    public InvoiceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Setting a new list drops every earlier selection, since old positions would point at
     * different orders.
     */
    public void setList(List<InvoiceRecordList> list) {
        this.list = list;
        money = 0.00;
        messageId = new ArrayList<>();
        // The refresh is requested before the map is refilled; getView treats a position with no
        // map entry as unchecked, so rows still draw as unchecked either way.
        notifyDataSetChanged();
        checkMak.clear();//数据改变清楚数据
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            checkMak.put(i, false);//默认全都不选中
        }
    }

    public void setOnItemClick(InvoiceListAdapter.onItemClick o) {
        this.onItemClick = o;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();

    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both a tap on the row and a tap on the checkbox arrive here, because the checkbox
        // forwards its touches to this root layout.
        viewHolder.item_invoice_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 如果选中的话
                 *  1.标示为fales
                 *  2.集合对应位置的messageid移除
                 *  3.金额减去
                 *  4.控制checkbox不选中
                 */
                if (viewHolder.item_invoice_check.isChecked()) {
                    // The checkbox state read above matches checkMak for this position, because
                    // getView sets it from the map on every bind.
                    checkMak.put(position, false);
                    // The cast to Integer makes List.remove delete that value instead of treating
                    // it as an index.
                    messageId.remove((Integer) list.get(position).messegeId);
                    money = money - list.get(position).price;
                    viewHolder.item_invoice_check.setChecked(false);
                } else {
                    /**
                     *  1.集合中添加messegeId
                     *  2.将选中的key赋true
                     *  3.金额加上
                     */
                    messageId.add(list.get(position).messegeId);
                    checkMak.put(position, true);
                    money = money + list.get(position).price;
                    viewHolder.item_invoice_check.setChecked(true);
                }
                /**
                 *  控制是否全选需要遍历Map
                 */
                if (onItemClick == null) return;
                // isAll ends true only when every entry is true, and the loop stops at the first
                // false. With an empty map the loop does not run and isAll keeps its previous
                // value.
                for (int i : checkMak.keySet()) {
                    if (!checkMak.get(i)) {
                        isAll = false;
                        break;
                    } else {
                        isAll = true;
                    }
                }
                onItemClick.onItemClick(checkMak, money, isAll, messageId);
            }
        });

        // A missing key counts as unchecked, which covers rows bound before the map is refilled.
        if (checkMak.get(position) == null) {
            viewHolder.item_invoice_check.setChecked(false);
        } else {
            viewHolder.item_invoice_check.setChecked(checkMak.get(position));
        }

        // An order with a parking number shows the name, the number and 号 joined; without one only
        // the name shows.
        if (TextUtils.isEmpty(list.get(position).parkingNo)) {
            viewHolder.titleText.setText(list.get(position).parkingName);
        } else {
            viewHolder.titleText.setText(list.get(position).parkingName + list.get(position).parkingNo + "号");
        }

        viewHolder.timeText.setText(list.get(position).startDate);
        viewHolder.typeText.setText(timeFormat(list.get(position).minute));
        viewHolder.moneyText.setText("" + CommonUtils.moneyFormat(list.get(position).price));

        return convertView;
    }

    /**
     * 时间转格式
     * @param time 分钟数
     * @return 格式化后的时长
     */
    private String timeFormat(int time) {
        // Turns a minute count into hours and minutes text; for example 120 gives 2小时, 90 gives
        // 1小时30分钟, 45 gives 45分钟, and 0 gives 0小时 because its remainder is 0.
        int min = time % 60;
        if (min == 0) {
            return time / 60 + "小时";
        } else if (time > 60) {
            return time / 60 + "小时" + min + "分钟";
        } else {
            return time + "分钟";
        }
    }

    class ViewHolder {

        private final TextView titleText;
        private final TextView timeText;
        private final TextView typeText;
        private final CheckBox item_invoice_check;
        private final TextView moneyText;
        private final RelativeLayout item_invoice_root;

        public ViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.item_invoice_order_title);
            timeText = (TextView) view.findViewById(R.id.item_invoice_order_time);
            typeText = (TextView) view.findViewById(R.id.item_invoice_order_type);
            moneyText = (TextView) view.findViewById(R.id.item_invoice_order_money);
            item_invoice_check = (CheckBox) view.findViewById(R.id.item_invoice_check);
            item_invoice_root = (RelativeLayout) view.findViewById(R.id.item_invoice_root);
            // Returning true keeps the checkbox from toggling itself; the event goes to the root
            // layout instead, so the root's click listener does the toggle once and keeps
            // checkMak, money and messageId in step.
            item_invoice_check.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    item_invoice_root.onTouchEvent(event);
                    /**
                     * 告诉系统，点击消费，由我来处理
                     */
                    return true;
                }
            });
        }
    }

    class HeadViewHolder {
        private final TextView item_invoice_head;

        public HeadViewHolder(View view) {
            item_invoice_head = (TextView) view.findViewById(R.id.item_invoice_head);
        }
    }

    /**
     * 全选
     * @param isChecked 是否全选
     */
    public void onAllClick(boolean isChecked) {
        if (isChecked) {
            //全选，所以全部选择
            for (int i : checkMak.keySet()) {
                checkMak.put(i, true);
            }
            /**
             * 分类统计总价和订单
             */
            money = 0.00;
            // Totals are rebuilt from the whole list after clearing, so rows already checked are
            // not counted or added twice.
            messageId.clear();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    money = money + list.get(i).price;
                    messageId.add(list.get(i).messegeId);
                }
            }
        } else {
            /**
             * 全部不选中
             */
            for (int i : checkMak.keySet()) {
                checkMak.put(i, false);
            }
            money = 0.00;
            messageId.clear();
        }

        onItemClick.onItemClick(checkMak, money, isChecked, messageId);
        // Redraws every visible row so their checkboxes follow the new map values.
        notifyDataSetChanged();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeadViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice_head, parent, false);
            holder = new HeadViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeadViewHolder) convertView.getTag();
        }

        // Header text is the row's month followed by 月.
        holder.item_invoice_head.setText(list.get(position).month + "月");
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows that return the same month share one sticky header, so the month value decides both
        // the grouping and the header text.
        return list.get(position).month;
    }

    public interface onItemClick {
        void onItemClick(Map<Integer, Boolean> check, double money, boolean all, List<Integer> messageId);
    }

}
