/*
 * Holds announcements, each with an id, title, body and creation time as strings. The override
 * gives getResult a typed list return, so callers read entries without casting. The list is null
 * until setResult runs.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 通知公告列表
 */
public class NoticeModel extends BaseModel {

    private List<ResultBean> result;

    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable with only String fields, so a whole notice can be written into an Intent or
     * Bundle as one extra.
     */
    public static class ResultBean implements Serializable {

        private String id;
        private String title;
        private String content;
        private String createtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
