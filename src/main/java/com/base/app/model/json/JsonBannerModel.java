/*
 * Reply type whose only state is inherited from JsonBaseModel.
 */
package com.base.app.model.json;

public class JsonBannerModel extends JsonBaseModel {
}
