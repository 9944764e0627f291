/*
 * Adds onStart to the four ShareSDK listener callbacks. PBShareUtil calls onStart from its
 * content-customize hook just before a platform shares.
 */
package com.beltezo.android.sharesdk;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
* @ClassName: MyShareCallback 
* @Description: 自定义分享平台监听接口  
 */
public interface MyShareCallback extends PlatformActionListener {
	
	public void onCancel(Platform platform, int action);
	
	public void onComplete(Platform platform, int action, HashMap<String, Object> res);
	public void onError(Platform platform, int action, Throwable t);
	
	public void onStart(Platform platform);

}
