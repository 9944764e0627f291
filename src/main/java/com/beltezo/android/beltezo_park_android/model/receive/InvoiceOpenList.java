/*
 * Plain data holder for one entry of JsonInvoiceOpenResults.openInvoices; amount is a double.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 获取可开发票订单
 */
public class InvoiceOpenList {

    public int invoiceId;
    public String date;//支付日期
    public int status;//状态：1：开票，2：不能开票
    public int type;//开票类型 1：ETC，2：停车订单,3：钱包充值
    public double amount;
}
