/*
 * Payload for PostLineDetailModel that holds only the routeId.
 */
package com.base.app.model.post;

public class PostLineDetailData {

    public String routeId;
}
