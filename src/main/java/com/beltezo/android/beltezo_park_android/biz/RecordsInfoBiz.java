/*
 * Contract for the record-info request, reporting a JsonRecordsModel or failure text through the
 * listener; it can be cancelled through BaseBiz.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostRecordInfoModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonRecordsModel;

public interface RecordsInfoBiz extends BaseBiz {
    void onRecordInfo(PostRecordInfoModel postRecordInfoModel,OnPostListener<JsonRecordsModel> listener);
}
