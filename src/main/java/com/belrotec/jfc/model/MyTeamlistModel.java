/*
 * Lists team members as a member id (mid) plus a display name, and narrows the base result
 * accessor to this list.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的团队成员列表
 */
public class MyTeamlistModel extends BaseModel {

    /**
     * Null until setResult is called, so check it before iterating.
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

        /**
         * Uses the same field name as the logged-in user's id in UserinfoModel.
         */
        private String mid;
        private String real_name;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }
    }
}
