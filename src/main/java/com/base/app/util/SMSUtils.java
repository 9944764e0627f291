package com.base.app.util;

/**
 * 
 * 短信验证工具类
 */
public class SMSUtils {

	/**
	 * 获取验证码及验证回调
	 */
	public interface SecurityCodeListener
	{
		/** 获取验证码成功 */
		void onGetSecurityCode();

		/** 验证通过 */
		void onVarifySecurityCode();

		/**
		 * 出错了
		 * 
		 * @param msg
		 *            错误信息
		 */
		void onError(String msg);
	}

}
