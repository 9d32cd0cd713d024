/*
 * Holds client search hits, each with a source marker, an id, a name and a mobile number as
 * strings. fromid is a string, so a caller must compare it with string equality, such as
 * "1".equals(fromid), not as a number. The list is null until setResult runs.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 客户搜索结果，fromid 指明结果的来源
 */
public class QueryClientModel extends BaseModel {

    private List<ResultBean> result;

    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * "1" 团队成员，"2" 到 "4" 对应客户详情的类型 1 到 3
         */
        private String fromid;
        private String id;
        private String name;
        /**
         * Stored as received, with no format check here; StringUtils.isMobile can test it.
         */
        private String mobile;

        public String getFromid() {
            return fromid;
        }

        public void setFromid(String fromid) {
            this.fromid = fromid;
        }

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
