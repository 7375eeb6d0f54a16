/*
 * Gson fills this from the product list reply by field name, shaped data.list[] of products with
 * eight string fields each. Keys absent from the JSON leave fields null, and a renamed field stops
 * matching its key. GetPlatformRequest passes getData().getList() to its listener.
 */
package com.jalrotro.dsx.beans;

import java.util.List;

public class LoansListBody {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ProductBean> list;

        public List<ProductBean> getList() {
            return list;
        }

        public static class ProductBean {

            private String id;
            private String url;
            private String logo;
            private String name;
            private String money_from_to;
            /**
             * Keeps the reply's snake_case key, so Gson maps it with no naming annotation.
             */
            private String term;
            private String interest;
            private String label;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getMoney_from_to() {
                return money_from_to;
            }

            public String getTerm() {
                return term;
            }

            public String getInterest() {
                return interest;
            }

            public String getLabel() {
                return label;
            }
        }
    }
}
