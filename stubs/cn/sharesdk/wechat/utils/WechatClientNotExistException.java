// Stand-in for ShareSDK's "WeChat is not installed" error (a type only).
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
