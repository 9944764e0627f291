/*
 * Base of the request models. At construction it captures the device id, app version, time, city,
 * location, from and user id from Session, and sign() stores a signature for the model.
 */
package com.base.app.model.post;

import com.base.app.application.Session;
import com.base.app.util.AndroidUtil;
import com.base.app.util.HFSignUtils;

public class PostBaseModel {
	public final String deviceId = AndroidUtil.getDeviceId(Session.mContext);
	public final String appVersion = AndroidUtil.getVersionName(Session.mContext);
	/**
	 * Set once at construction, so a model that is reused keeps its original time.
	 */
	public long timestamp = System.currentTimeMillis();
	public String cityCode = Session.currentCityCode;
	/**
	 * Both coordinates fall back to 0 when Session has no location.
	 */
	public double latitude = Session.currentLocation == null ? 0 : Session.currentLocation.getLatitude();
	public double longitude = Session.currentLocation == null ? 0 : Session.currentLocation.getLongitude();
	public int from = Session.from;
	public String userId = Session.userId;
	public String sign;

	/**
	 * Stores what HFSignUtils.getSign returns for this object at call time; it is not recomputed
	 * if fields change afterwards.
	 */
	public void sign() {
		this.sign = HFSignUtils.getSign(this);
	}
}
