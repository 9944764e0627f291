/*
 * Declares the keys, types and defaults of the app's stored preferences for AndroidAnnotations,
 * which generates the accessor class from this interface; UNIQUE scope keeps them in one
 * preference file for the whole app rather than per activity. The values cover route and stop
 * selection, user and registration identity, login credentials, reminder switches, advert images,
 * voucher, order and profile data.
 */
package com.base.app.util;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface Prefs {


    @DefaultString("")
    String routeId();

    @DefaultString("")
    String stopId();

    // 昵称
    @DefaultString("")
    String username();
    // 注册登录的用户昵称
    @DefaultString("")
    String regUsername();


    // 用户编号
    @DefaultString("")
    String userId();

    // 注册成功后的userId
    @DefaultString("")
    String regUserId();

    @DefaultInt(0)
    int messageCount();

    @DefaultBoolean(false)
    boolean recruitRemind(); // 招募提醒

    @DefaultBoolean(false)
    boolean registerRemind();

    /**
     * Unlike the other reminder switches, the bus-arrival alarm is on by default.
     */
    @DefaultBoolean(true)
    boolean alarmBusArrive(); //报警

    @DefaultBoolean(false)
    boolean routeRemind();
    @DefaultBoolean(false)
    boolean predetemine_delete();
    /**
     * Defaults to true, so a fresh install reads as a first launch until false is stored.
     */
    @DefaultBoolean(true)
    boolean firstLauncer();

    @DefaultBoolean(false)
    boolean myTicketRemind();

    @DefaultBoolean(false)
    boolean newRouteRemind(); // 新线路提醒


    /**
     * Holds banner data as a raw JSON string; empty means nothing stored.
     */
    @DefaultString("")
    String bannerJson();
    // 用于显示广告的图片名称
    @DefaultString("")
    String imageName();
    // 用于显示广告的图片地址
    @DefaultString("")
    String imagePath();

    @DefaultString("")
    String loginId();

    @DefaultString("")
    String loginPwd();

    //注册登录成功后的id
    @DefaultString("")
    String regLoginId();

    // 我的代金券id
    @DefaultString("")
    String voucherId();

    // 我的代金券价值
    int voucherValue();


    // 我的订单编号

    @DefaultString("")
    String orderNumber();

    @DefaultString("")
    String orderSatus();

    @DefaultBoolean(false)
    boolean chargeWx();

    // 保存上次的推送消息id
    @DefaultString("")
    String lastMessageId();
    // 保存用户区域
    @DefaultString("")
    String region();
    // 保存用户性别
    @DefaultString("0")
    String sex();

    @DefaultString("")
    String userHeadUrl();



}
