/*
 * Contract for fetching park records, with the JsonParkRecordModel reply or an error message
 * handed to the listener.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostParkRecordModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkRecordModel;

public interface ParkRecordBiz extends BaseBiz {
    void onParkRecord(PostParkRecordModel postParkRecordModel,OnPostListener<JsonParkRecordModel> listener);
}
