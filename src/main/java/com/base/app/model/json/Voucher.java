package com.base.app.model.json;

public class Voucher
{
    public String voucherId;          // 优惠券编号
    public String title;              // 优惠券名称
    public boolean expire;            // 是否已经过期(true: 已过期 false: 未过期)
    public boolean used;             //是否已经使用(true: 已使用, false: 未使用)
    /**
     * Uses the same letter codes as ticketType in JsonOrderPay, here W and M.
     */
    public String ticketType;        // 与票种同名称: W-周票; M-月票;
    public double amount;            // 金额
    public String expireDate;        // 过期时间, 格式: yyyy-MM-dd
    public int voucherCls;           // 1 -- 周月票套餐优惠券; 2 -- 乘车券优惠券;
    /**
     * Applies to ride vouchers, those with voucherCls 2.
     */
    public double limitAmount;       // 乘车券优惠券 限制金额
}
