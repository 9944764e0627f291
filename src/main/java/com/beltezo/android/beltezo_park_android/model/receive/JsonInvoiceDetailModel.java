/*
 * Wraps JsonInvoiceDetailResults; results starts as an empty instance rather than null.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 发票详情
 */
public class JsonInvoiceDetailModel  extends JsonBaseModel {
    public JsonInvoiceDetailResults results = new JsonInvoiceDetailResults();
}
