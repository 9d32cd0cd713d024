/*
 * Typed response for an area list: result holds id and name pairs, and getResult narrows
 * BaseModel's Object result to that list.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 区域列表
 */
public class AreaListModel extends BaseModel {

    private List<ResultBean> result;

    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Returns the name, so anything rendering the item by toString, such as an
            // ArrayAdapter, shows the area name.
            return name;
        }
    }
}
