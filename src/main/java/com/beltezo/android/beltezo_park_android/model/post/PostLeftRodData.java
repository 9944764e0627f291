/*
 * Payload whose parkingLotId starts at 275 unless the caller assigns another value.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostLeftRodData extends PostBaseData {
    public int parkingLotId=275;
}
