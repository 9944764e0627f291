/*
 * Shows each JsonMessageData as one row with its title, content and creation date, using the
 * inherited inflater and getItem from PBBaseAdapter.
 */
package com.beltezo.android.beltezo_park_android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.app.adapter.PBBaseAdapter;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.receive.JsonMessageData;

import java.util.List;

/**
 * 消息列表adapter
 */
public class MessageAdapter extends PBBaseAdapter<JsonMessageData> {

    public MessageAdapter(Context context, int resource, List<JsonMessageData> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item_message is inflated only when no recycled row is given.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message, parent, false);
        }
        // All three text fields are set again on every call, so a reused row never keeps another
        // message's text.
        JsonMessageData message = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_message_title)).setText(message.title);
        ((TextView) convertView.findViewById(R.id.item_message_content)).setText(message.content);
        ((TextView) convertView.findViewById(R.id.item_message_date)).setText(message.createDate);
        return convertView;
    }
}
