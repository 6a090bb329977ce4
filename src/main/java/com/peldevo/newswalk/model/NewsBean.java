/*
 * Acts only as a container for the static nested Classify, which holds a URL string, an int id, a
 * name and a selection flag, with no logic of its own.
 */
package com.peldevo.newswalk.model;

public class NewsBean {

    public static class Classify {
        private String h5Url;
        private int classify_id;
        private String classify_name;
        /**
         * Starts false and is public, so it can be changed directly as well as through setSelect;
         * Gson would map it from a JSON key named isSelect.
         */
        public boolean isSelect = false; //是否选中

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setClassify_id(int classify_id) {
            this.classify_id = classify_id;
        }

        public int getClassify_id() {
            return classify_id;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public String getClassify_name() {
            return classify_name;
        }
    }

}
