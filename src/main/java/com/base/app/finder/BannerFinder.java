/*
 * Contract for home-screen content requests: activities, banners and open cities. Each method
 * takes its own post model and answers through a FinderCallBack.
 */
package com.base.app.finder;

import com.base.app.model.post.PostActivitysModel;
import com.base.app.model.post.PostBannerModel;
import com.base.app.model.post.PostOpenCityModel;
import com.beltezo.android.http.finder.FinderCallBack;

public interface BannerFinder {

    void getActivitys(PostActivitysModel model,
                    FinderCallBack back);

    void getBanner(PostBannerModel model,
                    FinderCallBack back);

    void getOpenCity(PostOpenCityModel model,
                     FinderCallBack back);
}
