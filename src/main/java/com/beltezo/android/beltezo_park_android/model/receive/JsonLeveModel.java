/*
 * results uses the non-static inner Result, so each Result needs an enclosing JsonLeveModel
 * instance.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 离场
 */
public class JsonLeveModel extends JsonBaseModel {
    public Result results = new Result();

    public class Result extends JsonBaseResult {
        public int isLeave;
    }
}
