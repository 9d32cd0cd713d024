/*
 * Holds the industry dictionary as id and name pairs. toString returns the name, so the entries
 * can be handed straight to a picker, while getId gives the key of the chosen entry.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 行业字典
 */
public class IndustrylistModel extends BaseModel {

    /**
     * Null until setResult is called.
     */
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
        private String dictname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDictname() {
            return dictname;
        }

        public void setDictname(String dictname) {
            this.dictname = dictname;
        }

        /**
         * 选择器显示行业名
         */
        @Override
        public String toString() {
            return dictname;
        }
    }
}
