/*
 * Wraps JsonInvoiceRecordResult; results starts as an empty instance rather than null.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 发票记录
 */
public class JsonInvoiceRecordModel  extends JsonBaseModel {
    public JsonInvoiceRecordResult results = new JsonInvoiceRecordResult();
}
