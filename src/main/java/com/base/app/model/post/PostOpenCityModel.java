/*
 * Open-city request whose payload sends a fixed Android os value and the current city code.
 */
package com.base.app.model.post;

import com.base.app.application.Session;

public class PostOpenCityModel extends PostBaseModel {
    public final String reqType = "CommonOpenCity";
    public PostOpenCityData datas = new PostOpenCityData();

    public class PostOpenCityData {
        public final String os = "Android";
        /**
         * Copied from Session when the model is built, so a later city change needs a new model.
         */
        public String cityCode = Session.currentCityCode;
    }
}
