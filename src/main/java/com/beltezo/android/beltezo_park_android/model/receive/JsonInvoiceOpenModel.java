/*
 * Wraps JsonInvoiceOpenResults; results starts as an empty instance rather than null.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 开发票
 */
public class JsonInvoiceOpenModel  extends JsonBaseModel {
    public JsonInvoiceOpenResults results = new JsonInvoiceOpenResults();
}
