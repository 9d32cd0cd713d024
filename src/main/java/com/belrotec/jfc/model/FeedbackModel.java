/*
 * Holds a list of customer feedback entries. Each entry has the client name, title, feedback text,
 * creation time, reply text and score, all kept as strings. The outer class narrows the inherited
 * result accessor to this list, so callers get typed entries without casting.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 客户反馈列表
 */
public class FeedbackModel extends BaseModel {

    /**
     * Stays null until setResult is called, and getResult returns it as is, so callers must handle
     * a null list.
     */
    private List<ResultBean> result;

    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable with only String fields, so a whole entry can be written into an Intent or
     * Bundle as one extra.
     */
    public static class ResultBean implements Serializable {

        private String clientname;
        private String title;
        private String fcontent;
        private String createtime;
        private String replycontent;
        /**
         * 评分，按整数显示星级
         */
        private String score;

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFcontent() {
            return fcontent;
        }

        public void setFcontent(String fcontent) {
            this.fcontent = fcontent;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getReplycontent() {
            return replycontent;
        }

        public void setReplycontent(String replycontent) {
            this.replycontent = replycontent;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
