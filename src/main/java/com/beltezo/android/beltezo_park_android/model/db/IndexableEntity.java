/*
 * Lets an entity expose one text field for indexing and receive a pinyin value for it.
 */
package com.beltezo.android.beltezo_park_android.model.db;

import java.io.Serializable;

public interface IndexableEntity extends Serializable {
    String getFieldIndexBy();
    void setFieldIndexBy(String indexByField);
    void setFieldPinyinIndexBy(String pinyinIndexByField);


}
