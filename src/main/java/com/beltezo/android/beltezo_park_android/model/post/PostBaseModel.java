/*
 * Common envelope for the request models here. The constructor records device identity, app
 * version, timestamp, city coordinates and user id, and subclasses add a reqType and usually a
 * datas payload. Calling sign(), or the deprecated setSign(Object), then stores a signature string
 * in sign.
 */
package com.beltezo.android.beltezo_park_android.model.post;

import com.base.app.util.HFSignUtils;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.base.app.util.AndroidUtil;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;

public class PostBaseModel {
    //请求主键
    public final String deviceId;

    //手机类型，用来配合使用当前接口的服务
    public final String deviceBrand;

    public final String deviceModel;

    //发出请求时间戳，用来配合使用当前接口的服务
    public long timestamp;

    //当前请求部分的json加密后的串，服务器会做同样的加密判断是否相同，若不同代表请求中间做了串改，废除请求参数
    public String sign;
    //app版本，用来配合使用当前接口的服务
    public  final String appVersion;
    public double lat;

    public double lng;

    //手机方标注
    public int from;

    public String cityCode;

    //登录的用户的登录吗
    public String userId;

    /**
     * Each value is read only once, here. A reused model keeps its old timestamp, city and user,
     * so build a new model for each request.
     */
    public PostBaseModel() {
        deviceId = AndroidUtil.getDeviceId(Session.mContext);
        appVersion = AndroidUtil.getVersionName(Session.mContext);
        deviceBrand = AndroidUtil.getDeviceBrand(Session.mContext);
        deviceModel = AndroidUtil.getDeviceModel();
        timestamp = System.currentTimeMillis();
        // With no current city, lat and lng fall back to 0.0 and getCityCode returns null.
        lat = Session.currentCity==null? 0.0 :Session.currentCity.getLatitude();
        lng = Session.currentCity==null? 0.0 :Session.currentCity.getLongitude();
        from = 1;
        cityCode =getCityCode();
        userId = BusSharePre.getUserId();

    }
    public String getCityCode(){
        if(Session.currentCity!=null){
            return Session.currentCity.cityCode;
        }
        return null;
    }

    /**
     * 以后不要用了。
     * @param data
     */
    @Deprecated
    public void setSign(Object data){
        sign = HFSignUtils.getSign(data);
    }

    /**
     * Signs the whole object, so call it after datas and the other fields hold their final values.
     * Changes made afterwards leave sign stale.
     */
    public void sign(){
        sign = HFSignUtils.getSign(this);
    }
}
