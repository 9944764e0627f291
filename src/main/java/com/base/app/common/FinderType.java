/*
 * Holds the int codes that tell request kinds apart. Each is a compile-time constant. Between them
 * they cover every integer from 0 to 107 once, with no gaps, so each code maps back to exactly one
 * name. Because the compiler inlines these values into the classes that use them, changing a
 * number only reaches callers when they are recompiled too. The next free code is 108. Reusing a
 * taken value would make two request kinds equal in any int comparison, and as case labels in one
 * switch the duplicate would not compile.
 */
package com.base.app.common;

public class FinderType {
	/**
	 * A _NEXT code need not follow its base code; ALL_LINE_FIND is 6 while ALL_LINE_NEXT_FIND is
	 * 19, so look each up by name rather than by offset.
	 */
	public final static int UPLOAD_PORTRAIT_FIND = 0;
	public final static int SEARCH_LINE_FIND = 1;
	public final static int LOGIN_FIND = 2;
	public final static int REGISTER_FIND = 3;
	public final static int CHANGE_PWD_FIND = 4;
	public final static int FORGET_PWD_FIND = 5;
	public final static int ALL_LINE_FIND = 6;
	public final static int LINE_DETAIL_FIND = 7;
	public final static int LINE_DETAIL_MAP_FIND = 8;
	public final static int BUS_POSITION_FIND = 9;
	public final static int BUS_TIME_FIND = 10;
	public final static int MONTHLY_TICKET_FIND = 11;
	public final static int TEMPORARY_TICKET_FIND = 12;

	/**
	 * Codes 13 to 18 cover ticket buying, pricing, ordering, paying and the user's own tickets.
	 */
	public final static int BUY_TICKET_FIND = 13;
	public final static int TICKET_PRICE_FIND = 14;
	public final static int TICKET_ORDER_FIND = 15;
	public final static int TICKET_PAY_FIND = 16;
	public final static int MY_TICKET_FIND = 17;
	public final static int MY_TICKET_MAP_FIND = 18;
	public final static int ALL_LINE_NEXT_FIND = 19;
	public final static int HEAD_URL_FIND = 20;

	/**
	 * Order codes 21 to 23 are followed by the passenger profile codes 24 to 26.
	 */
	public final static int ORDER_NO_PAY_FIND = 21;
	public final static int ORDER_PAY_FIND = 22;
	public final static int ORDER_CANCLE_FIND = 23;
	public final static int PASSENGER_REGDETAIL_FIND = 24;
	public final static int PASSENGER_DETAILE_GET_FIND = 25;
	public final static int PASSENGER_DETAILE_UPDATE_FIND = 26;

	public final static int ALL_RECRUIT_LINE_FIND = 27;
	public final static int ALL_RECRUIT_LINE_NEXT_FIND = 28;
	public final static int APPLY_NEW_LINE_FIND = 29;
	public final static int RECRUIT_LINE_DETAIL_FIND = 30;
	public final static int APPLY_RECRUIT_FIND = 31;
	public final static int USER_MESSAGE_FIND = 32;

	/**
	 * Two base and next pairs: 33 pairs with 35, and 34 pairs with 36, interleaved rather than
	 * adjacent.
	 */
	public final static int PREPARE_ROUTE_ENROLL_FIND = 33;
	public final static int REPARE_ROUTE_REQUEST_FIND = 34;
	public final static int PREPARE_ROUTE_ENROLL_NEXT_FIND = 35;
	public final static int REPARE_ROUTE_REQUEST_NEXT_FIND = 36;

	public final static int VOUCHER_FIND = 37;

	/**
	 * The address codes 38 to 41 run in the order add, get, update, delete.
	 */
	public final static int ADDRESS_ADD_FIND = 38;
	public final static int ADDRESS_GET_FIND = 39;
	public final static int ADDRESS_UPDATE_FIND = 40;
	public final static int ADDRESS_DEL_FIND = 41;

	public final static int GET_SMS_CODE_FIND = 42;
	public final static int BUS_LINEDETAILPOSITION_FIND = 43;
	public final static int FEEDBACK_FIND = 44;

	public final static int CANCELMYPREPARE_FIND = 45;
	public final static int TICKET_TYPE_FIND = 46;
	public final static int RETURN_LINE_FIND = 47;
	public final static int ORDER_CHECK = 48;
	public final static int NOTIFY_SERVER_BUY_TICKET = 49;

	public final static int FIND_NEARBY_ROUTE = 50;
	public final static int FIND_NEARBY_ROUTE_NEXT = 51;
	public final static int FIND_ROUTE_COMMENT_LIST = 52;
	public final static int WRITE_ROUTE_COMMENT = 53;
	public final static int FIND_ALL_MONTH_TICKET = 54;

	/**
	 * From here the codes cover payment and wallet actions: 55 and 58 pay, 61 and 62 recharge, and
	 * 64 pays from the wallet.
	 */
	public final static int WX_PAY = 55;
	public final static int REFUND_FIND = 56;
	public final static int CHECK_USER_STATUS = 57;
	public final static int ALI_PAY = 58;
	public final static int UNTAKE_SEAT = 59;
	public final static int MY_MONEY = 60;
	public final static int CHARGE_ALI = 61;
	public final static int CHARGE_WX = 62;
	public final static int CHARGE_HISTORY = 63;
	public final static int WALLET_PAY = 64;
	public final static int WITHDRAWALS = 65;// 提现
	public final static int VERIFY_LOGIN = 66;// 验证登录
	public final static int CHANGE_BIND_MOBILE = 67;// 绑定手机号
	public final static int SCORE_HISTORY = 68;// 积分历史
	public final static int CHECK_ORDER_PAID = 69;// 支付回调延时
	public final static int MESSAGE_COUNT = 70;// 消息条数
	/**
	 * Its _NEXT variant is 84, well past this value, because it was numbered after the codes in
	 * between.
	 */
	public final static int SEARCH_ROUTE_BY_NUMBER = 71;// 搜索筹开的线路
	public final static int SEARCH_RECRUIT_BY_NUMBER = 72;// 筛选想坐的线路
	public final static int ROUTE_WANT_RIDE = 73;// 想坐
	public final static int BANNER_IMAGE = 74;// 首页图片
	public final static int FAVORITE_ROUTE = 75;// 准备开通的线路
	public final static int UNTAKE_SEAT_DATE = 76;// 停开线路的停运日期
	public final static int ACTIVITY_ROUTE = 77;// 运营线路
	public final static int ACTIVITY_ROUTE_NEXT = 78;// 运营线路
	public final static int ACTIVITY_STOP = 79;// 停开线路
	public final static int ACTIVITY_ORDER_GENERATE = 80;// 活动订单
	/**
	 * The trailing comments on these lines are labels only; the int values alone separate the
	 * codes.
	 */
	public final static int SELF_CHECK_TICKET = 81;// 在入口处使用文字检票

	public final static int CANCEL_NEW_LINE = 82;// 取消新开线路

	public final static int GET_URL_OF_MALL = 83;// 积分商城

	public final static int SEARCH_ROUTE_BY_NUMBER_NEXT = 84;// 搜索筹开线路
	public final static int ORDER_NO_PAY_FIND_NEXT = 85;// 未支付的订单列表
	public final static int FIND_INVITE_CODE = 86;// 邀请码
	public final static int FIND_INVITE_CODE_RULE = 87;// 查看邀请码规则
	public final static int EXCHNAGE_VOUCHER = 88;// 兑换优惠券
	public final static int ACTIVITYS_CENTER = 89;// 活动列表
	public final static int FIND_DAY_TICKET = 90;// 包含活动的天数
	public final static int FIND_MONTH_TICKET = 91;// 包含活动的月票产品
	public final static int FIND_ACT_TICKET = 92;// 活动的临票产品
	public final static int CHARTER_BUS_COMMIT = 93;// 承包
	public final static int CHARTER_BUS_ORDER = 94;// 承包
	public final static int CHARTER_BUS_ORDER_CANCEL = 95;// 承包
	public final static int REFOUND_ORDER_MONEY = 96;// 申请退款
	public final static int GET_OPEN_CITY = 97;// 城市
	public final static int GET_BUS_OF_ROUTE = 98;// 获取线路下的公交
	public final static int ALL_BD_LINE = 99; // 获取所有公交线路
	public final static int GET_PARTNER_ROUTE = 100;// 跟随的开通线路
	public final static int GET_SEARCH_HISTORY = 101;
	public final static int PASSENGER_ROUTE_HOT = 102;
	public final static int PASSENGER_FERRY_ORDER_PAYING = 103;
	public final static int GET_QR_CODE = 104;// 获取二维码

	/**
	 * This code is separate from VERIFY_LOGIN (66), even though both carry the same comment.
	 */
	public final static int FIND_QUICK_LOGIN = 105;// 验证登录

	public final static int GET_WHITH_CASH_SUM = 106;// 可提现金额

	public final static int GET_WITHDRAW_ORDER_LIST = 107;// 提现记录
}
