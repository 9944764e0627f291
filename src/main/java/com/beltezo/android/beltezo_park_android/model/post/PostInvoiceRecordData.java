/*
 * Empty extension of PostBaseData, so only passengerId is carried.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostInvoiceRecordData extends PostBaseData {
}
