package com.beltezo.android.sharesdk;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import org.json.JSONObject;

public class PBShareUtil {

	Activity mActivity;
	
	/**
	 * Created once and reused by shareWebpage, share and hidePlatform, so hidden platforms accumulate on
	 * this instance.
	 */
	OnekeyShare oks;
	
	public PBShareUtil(Activity mActivity) {
		this.mActivity = mActivity;
		oks = new OnekeyShare();
		
	}
	
	/**
	 * 
	 * @Title: shareWebpage  @Description: 分享网页
	 * @param title		// 用于QQ和信息微信（聊天界面及朋友圈）
	 * @param titleUrl 	// 用于QQ和信息微信（聊天界面及朋友圈）
	 * @param text		// 微博描述信息  / 分享文本信息，用于 Twitter、印象笔记、 以及不支持url的平台 
	 * @param imageUrl	// 图像ip地址
	 * @param url		// 网络协议的地址  邮箱和QQ空间默认跳转地址
	 * @param filePath	// 图片文件路径，用于Yixin
	 * @param comment	// 用户对当前内容的评论，仅用于人人网  
	 * @param site		// 本分享内容的名称，仅用于QZone分享
	 * @param siteUrl   // 本分享内容的URL, 仅用于QZone分享
	 * @param lat		// 纬度，一旦设置了没有GPS也可以分享
	 * @param lng		// 经度，一旦设置了没有GPS也可以分享
	 * @param callback	 传入自定义的分享回调接口
	 * @return void
	 * @throws
	 */
	@Deprecated
	public void shareWebpage(JSONObject info, final MyShareCallback callback)
	{
		// 标题
		oks.setTitle(info.optString("title"));
		// 用于QQ和信息微信（聊天界面及朋友圈）
		oks.setTitleUrl(info.optString("titleUrl"));
		// 微博描述信息
		oks.setText(info.optString("text"));

		// optString returns "" for a missing key, so absent fields are set as empty strings.
		oks.setImagePath(info.optString("imagePath"));
		oks.setImageUrl(info.optString("imageUrl"));
		oks.setUrl(info.optString("url"));
		// The file path takes the "imagePath" value, and site and site URL reuse "title" and
		// "titleUrl".
		oks.setFilePath(info.optString("imagePath"));
		oks.setComment(info.optString("comment"));
		oks.setSite(info.optString("title"));
		oks.setSiteUrl(info.optString("titleUrl"));
		// optDouble returns NaN for a missing key, so the coordinates become NaN.
		oks.setLatitude((float) info.optDouble("lat"));
		oks.setLongitude((float) info.optDouble("lng"));
		
		oks.setSilent(false); 
		
		//关闭单点登录，
		//即使在微信设置中已经安装的情况下也弹出对应平台授权界面
		oks.disableSSOWhenAuthorize(); 
		
		// callback may be null; only the onStart call below is guarded.
		oks.setCallback(callback);
		
		// 此回调用于，分享之前 定制分享的内容
		 oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback(){

	            @Override
	            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
	            	if(callback!=null)
	            		callback.onStart(platform);
	            }
	            
	        });
			
			

		// WeChat favorites is always hidden from this share panel.
		oks.addHiddenPlatform(WechatFavorite.NAME);
		
		oks.show(mActivity);

	}
	
	/**
	 * 
	 * @Title: hidePlatform  @Description: 去除不需要的分享平台 
	 * @param nameOrTitle
	 * @return void
	 * @throws
	 */
	public void hidePlatform(String nameOrTitle)
	{
		oks.addHiddenPlatform(nameOrTitle);
	}
	
	/**
	 * 
	 * @Title: hidePlatform  @Description: 去除不需要的分享平台 
	 * @param nameOrTitle
	 * @return void
	 * @throws
	 */
	public void hidePlatform(String... nameOrTitle)
	{
		for (String string : nameOrTitle) {
			oks.addHiddenPlatform(string);
		}
	}
	
	/**
	 * 
	 * @Title: share  @Description: 一键分享
	 *   * <ul style="color:red;margin-left:10px;">参数可根据需求选填</ul>
	 * <ul>
	 * <li>{title}标题：在印象笔记、邮箱、信息、微信（包括好友、朋友圈和收藏）、 人人网和QQ空间使用，否则可以不提供</li>
	 * <li>{text}文本：iOS中的新浪微博、Douban接口ShareDocumentController不需要此参数</li>
	 * <li>{imagePath}本地图物地址：分享图片 ,Dropbox, VKontake分享图片使用</li>
	 * <li>{imageUrl}网络图片的地址：分享图片 - 新浪微博,人人网,QQ空间 ,启用点对点则不参考此字段,否则删除本地图使用此字段</li>
	 * <li>{filePath}待分享应用程序的本地路径或者要发送的文件路径[只针对易信使用]</li>
	 * <li>{titleUrl}网络标题的地址：在印象笔记、人人网、QQ空间和QQ好友使用</li>
	 * <li>{url}不带标题的url：在微信（包括好友、朋友圈收藏）和易信（包含好友 和朋友圈 ）中使用，否则可以不提供</li>
	 * </ul>
	 * @param platform	//  分享平台，自动检查  分享具体平台是否装有客户端，无客户端则不显示分享按钮
	 * @param title		// 分享标题   QQ，QQ空间 信息，印象笔记  使用（spring weibo 支持）
	 * @param titleUrl  // 标题Url   [QQ空间使用]
	 * @param text		// 分享文本内容
	 * @param imagePath	// 本地path
	 * @param imageUrl	// 网络image  用于使用已下载图片
	 * @param url		// url
	 * @param comment 	// 评论
	 * @param site		// 分享来源，用于QZone
	 * @param siteUrl	// 分享来源Url，用于Q
	 * @param lat		// 纬度
	 * @param lng		// 经度
	 * @param callback	分享回调函数
	 * @return void
	 * @throws
	 */
	public void share(JSONObject info, final MyShareCallback callback)
	{
		  // The instance hidePlatform fills, so the platforms hidden there stay hidden here.
		  OnekeyShare share = oks;
		  // 标题
		  share.setTitle(info.optString("title"));
		  // 用于QQ和信息微信（聊天界面及朋友圈）
		  share.setTitleUrl(info.optString("titleUrl"));
		  // text是分享文本
		  share.setText(info.optString("text"));
		  // 分享网络图片
		  share.setImageUrl(info.optString("imageUrl"));
		  // imagePath是图片的本地路径
		  share.setImagePath(info.optString("imagePath"));
		  // url在微信（包括好友和朋友圈）中使用，否则可不提供
		  share.setUrl(info.optString("url"));
		  share.setComment(info.optString("comment"));
		  share.setSite(info.optString("site"));
		  share.setSiteUrl(info.optString("siteUrl"));
		  share.setLatitude((float) info.optDouble("lat"));
		  share.setLongitude((float) info.optDouble("lng"));
		  share.setSilent(false);
		  // 此回调用于 分享之前 定制分享的内容
		  share.setShareContentCustomizeCallback(new ShareContentCustomizeCallback(){
			  @Override
	            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
	            	if(callback!=null)
	            		callback.onStart(platform);
	            }
		  });
		  
			// 回调函数
			share.setCallback(callback);
			
			// 隐藏微信收藏
			share.addHiddenPlatform(WechatFavorite.NAME);
			
			share.show(mActivity);
	}
}
