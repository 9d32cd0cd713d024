/*
 * Builds a province, city and district tree in memory, where each level holds a code and a display
 * name. The two upper levels own a list that starts empty and is appended to while reading. The
 * name field has no getter, so toString is the only way to read it. CityBean and RestuleBean are
 * inner, non-static classes, so each must be created from an existing parent, e.g. province.new
 * CityBean().
 */
package com.belrotec.jfc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级地址，由 assets 中的 s.json 逐条填入（不经 JSON 解析器）
 */
public class ProvinceModel {

    private String code;
    private String names;
    /**
     * Created together with the object and never replaced, so getList never returns null and
     * cities are added straight into it.
     */
    private List<CityBean> list = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public List<CityBean> getList() {
        return list;
    }

    @Override
    public String toString() {
        return names;
    }

    public class CityBean {

        private String code;
        private String names;
        private List<RestuleBean> restuleBeanListlist = new ArrayList<>();

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setNames(String names) {
            this.names = names;
        }

        public List<RestuleBean> getRestuleBeanListlist() {
            return restuleBeanListlist;
        }

        @Override
        public String toString() {
            return names;
        }

        public class RestuleBean {

            private String code;
            private String names;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setNames(String names) {
                this.names = names;
            }

            @Override
            public String toString() {
                return names;
            }
        }
    }
}
