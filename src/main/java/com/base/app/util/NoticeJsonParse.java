/*
 * Picks one in-app notice from a JSON config for a city and the running app version. parseJson
 * reads the top-level enable flag and versionCode, finds the entry list under the target city key
 * or falls back to the first element's default list, then walks the entries. For each entry it
 * asks parseCity for a notice tied to the exact app version and parseCityAllVersion for one marked
 * for all versions; both hand their fields to generateNotice, which fills a NoticeObject. Any
 * parse error is printed and yields null.
 */
package com.base.app.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeJsonParse {
    /**
     * Returns null when enable is false, the city array is missing, no entry qualifies, or parsing
     * throws; getBoolean and getInt throw when enable or versionCode is absent, which lands in the
     * catch.
     */
    public static NoticeObject parseJson(Context context, String json, String targetCity) {
        try {
            JSONObject object = new JSONObject(json);
            boolean enble = object.getBoolean("enable");
            int versionCode = object.getInt("versionCode");
            if (enble) {
                JSONArray cityList = object.optJSONArray("city");
                if (cityList == null) {
                    return null;
                }

                JSONArray city = null;
                int listLength = cityList.length();
                // Scans the objects in city in order and keeps the first one that has a key equal
                // to targetCity; later objects with the same key are ignored.
                for (int i = 0; i < listLength; i++) {
                    JSONArray array = cityList.getJSONObject(i).optJSONArray(targetCity);
                    if (array == null) {
                        continue;
                    }
                    System.out.println("fount city "+targetCity );
                    city = array;
                    break;
                }

                // The fallback reads only the first object's default array and renames targetCity,
                // so the notice records default as its city; an empty city array makes
                // getJSONObject(0) throw and the method return null.
                if (city == null) {
                    System.out.println("fount default city ");
                    targetCity = "default";
                    city = cityList.getJSONObject(0).optJSONArray("default");
                }

                if (city != null) {
                    NoticeObject city_version = null;
                    NoticeObject city_all = null;
                    int length = city.length();
                    // A version match beats an all-versions match, but the search is bounded: once
                    // city_all is set, only the next entry is still checked for a version match.
                    // For example [all, v-match] returns the v-match, while [all, other, v-match]
                    // returns the all entry.
                    for (int i = 0; i < length; i++) {

                        JSONObject obj = city.getJSONObject(i);

                        city_version = parseCity(context, obj, versionCode, targetCity);// 是否有当前版本和城市对应的公告

                        if (city_version != null || city_all != null) {
                            break;
                        }
                        city_all = parseCityAllVersion(context, obj, versionCode, targetCity);// 是否有对应城市，但是所有版本都可以的公告
                    }
                    if(city_version != null) {
                        return city_version;
                    }

                    return city_all;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    private static NoticeObject parseCity(Context context, JSONObject object, int versionCode, String targetCity) {
        // An entry qualifies only if show is true and appVersion is non-empty and equal to the
        // string from AndroidUtil.getAppVersion; absent image fields become empty strings and
        // absent numbers 0.
        boolean show = object.optBoolean("show", false);
        if (!show) {
            return null;
        }

        String version = object.optString("appVersion");
        if (TextUtils.isEmpty(version))
            return null;

        String currentVersion = AndroidUtil.getAppVersion(context);
        if (!currentVersion.equals(version)) {
            return null;
        }

        String imageUrl = object.optString("imageUrl");
        String imageLink = object.optString("linkUrl");
        int showTims = object.optInt("showTimes");
        int width = object.optInt("width");
        int height = object.optInt("height");

        return generateNotice(imageUrl, imageLink, showTims, version, versionCode, targetCity,
                width, height);
    }


    private static NoticeObject parseCityAllVersion(Context context, JSONObject object, int versionCode, String targetCity) {
        boolean show = object.optBoolean("show", false);
        if (!show) {
            return null;
        }

        String version = object.optString("appVersion");
        if (TextUtils.isEmpty(version))
            return null;

        // Only the literal all qualifies here, and it is stored as the notice's appVersion.
        String allVersion = "all".equals(version) ? "all" : null;

        if (allVersion == null) {
            return null;
        }

        String imageUrl = object.optString("imageUrl");
        String imageLink = object.optString("linkUrl");
        int showTims = object.optInt("showTimes");
        int width = object.optInt("width");
        int height = object.optInt("height");

        return generateNotice(imageUrl, imageLink, showTims, allVersion, versionCode, targetCity,
                width, height);
    }

    /**
     * versionCode comes from the top-level JSON, not the entry, so every notice from one parse
     * carries the same code.
     */
    private static NoticeObject generateNotice(String imageUrl, String imageLink, int showTims,
                                               String appVersion, int versionCode, String targetCity,
                                               int width, int height) {
        NoticeObject notice = new NoticeObject();
        notice.setImageUrl(imageUrl);
        notice.setImageLink(imageLink);
        notice.setShowTimes(showTims);
        notice.setAppVersion(appVersion);
        notice.setCityCode(targetCity);
        notice.setVersionCode(versionCode);
        notice.setImageWidth(width);
        notice.setImageHeihgt(height);
        return notice;
    }

    /**
     * Plain holder for the chosen notice, filled by generateNotice.
     */
    public static class NoticeObject {
        private String imageUrl;
        private String imageLink;
        private int showTimes;
        private int versionCode;
        private String cityCode;
        private String appVersion;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageLink() {
            return imageLink;
        }

        public void setImageLink(String imageLink) {
            this.imageLink = imageLink;
        }

        public int getShowTimes() {
            return showTimes;
        }

        public void setShowTimes(int showTimes) {
            this.showTimes = showTimes;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        /**
         * Image size read from the entry's width and height, 0 when absent.
         */
        private int imageWidth;
        private int imageHeihgt;

        public int getImageWidth() {
            return imageWidth;
        }

        public void setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
        }

        public int getImageHeihgt() {
            return imageHeihgt;
        }

        public void setImageHeihgt(int imageHeihgt) {
            this.imageHeihgt = imageHeihgt;
        }

        @Override
        public boolean equals(Object o) {
            // Equality looks only at city, app version and version code, so notices that differ
            // only in image or show count compare equal.
            NoticeObject object = (NoticeObject) o;
            return (cityCode.equals(object.getCityCode())
                    && appVersion.equals(object.getAppVersion())
                    && versionCode == object.getVersionCode());
        }
    }
}
