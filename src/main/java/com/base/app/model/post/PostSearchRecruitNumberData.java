/*
 * Serializable prepare-route name search payload: route name and passenger id, paged from page 1,
 * with a fixed default city code.
 */
package com.base.app.model.post;

import com.base.app.common.Dictionarys;

import java.io.Serializable;

public class PostSearchRecruitNumberData implements Serializable {
    private static final long serialVersionUID = -6176095294684451316L;
    public int page = 1;
    public String cityCode = "dl";
    public int row = Dictionarys.SIZE_OF_PAGE;
    public String passengerId;
    public String routeName;
}
