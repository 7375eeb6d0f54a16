/*
 * Gson fills this from the banner reply by field name, shaped data.list[] with a picture and url
 * each; keys absent from the JSON leave fields null.
 */
package com.jalrotro.dsx.beans;

import java.util.List;

public class BannerBody {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BannerBean> list;

        public List<BannerBean> getList() {
            return list;
        }

        public static class BannerBean {

            private String picture;
            private String url;

            public String getPicture() {
                return picture;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
