/*
 * Response wrapper carrying the fields a client needs to start a WeChat app payment, plus the
 * gateway's return and error codes.
 */
package com.base.app.model.json;

public class JsonWxPayModel extends JsonBaseModel
{
    public JsonWxPapData results;

    /**
     * Non-static inner class, so creating one needs an enclosing JsonWxPayModel instance; its
     * snake_case names differ from the camelCase used elsewhere.
     */
    public class JsonWxPapData
    {
        public String orderNumber;
        public String appid;	        //  微信开放平台审核通过的应用APPID(通过统一下单接口传入)
        public String pay_nonce_str;	//  微信返回的随机字符串
	    public String package_val;		//  暂填写固定值Sign=WXPay
	    public String mch_id;		    //  微信支付分配的商户号(通过统一下单接口传入)
	    public String pay_timestamp;	//  微信返回的时间戳
	    public String pay_sign;		    //  微信返回的签名值
	    public String prepay_id;		//  微信统一下单接口返回的prepay_id参数值
	    public String return_code;		//  微信返回的通信标识
	    public String return_msg;		//  微信返回的通信描述
	    public String result_code;		//  微信返回的业务结果
	    public String err_code;		    //  错误代码
	    public String err_code_des;		//  错误代码描述
        public String code_url;		    // 微信二维码
    }

}
