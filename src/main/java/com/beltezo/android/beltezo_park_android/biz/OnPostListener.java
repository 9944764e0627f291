/*
 * Callback for request outcomes: onSuccess receives the typed JsonBaseModel reply, and onFailue
 * receives a message string.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.receive.JsonBaseModel;

public interface OnPostListener<T extends JsonBaseModel> {
    void onSuccess(T respose);

    void onFailue(String failueMsg);
}
