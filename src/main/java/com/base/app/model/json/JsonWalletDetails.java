package com.base.app.model.json;

public class JsonWalletDetails
{
    public int tag;                     // 0支出   , 1--充值 , 2-退款
    /**
     * Amounts are float. The tag says whether addAmount is a spend, top-up or refund.
     */
    public float addAmount;             // 增加钱包金额
    public float amount;                // 钱包金额
    public String createDate;           // 时间
}
