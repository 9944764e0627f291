package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 发票申请
 */
public class JsonInvoiceApplyModel extends JsonBaseModel {

}
