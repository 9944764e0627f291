/*
 * Adds no fields, so the payload is exactly what PostBaseData declares.
 */
package com.base.app.model.post;

public class PostPassengerFerryOrderPayingData extends PostBaseData {
}
