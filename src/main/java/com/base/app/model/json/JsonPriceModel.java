/*
 * One price option: type name, type id and the price as a string.
 */
package com.base.app.model.json;

public class JsonPriceModel
{
    public String priceTypeName;
    public String price;
    public String pricieTypeId;
}
