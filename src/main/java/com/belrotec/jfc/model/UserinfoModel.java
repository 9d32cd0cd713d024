/*
 * Carries the logged-in user's profile as a single object rather than a list. It holds the access
 * token, member id, mobile, real name, work card, two image addresses and a pending count.
 * getResult is overridden to return that one ResultBean, so callers read fields through
 * getResult() after checking it is not null.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class UserinfoModel extends BaseModel {

    /**
     * A single object, not a list; null until setResult runs.
     */
    private ResultBean result;

    @Override
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Access token of the logged-in user, kept as a plain string.
         */
        private String accesstoken;
        private String mid;
        private String mobile;
        private String real_name;
        private String workcard;
        /**
         * 头像和微信二维码都是图片地址
         */
        private String headphoto;
        private String wxqrcode;
        /**
         * 待办数量
         */
        private String pendingcount;

        public String getAccesstoken() {
            return accesstoken;
        }

        public void setAccesstoken(String accesstoken) {
            this.accesstoken = accesstoken;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getWorkcard() {
            return workcard;
        }

        public void setWorkcard(String workcard) {
            this.workcard = workcard;
        }

        public String getHeadphoto() {
            return headphoto;
        }

        public void setHeadphoto(String headphoto) {
            this.headphoto = headphoto;
        }

        public String getWxqrcode() {
            return wxqrcode;
        }

        public void setWxqrcode(String wxqrcode) {
            this.wxqrcode = wxqrcode;
        }

        public String getPendingcount() {
            return pendingcount;
        }

        public void setPendingcount(String pendingcount) {
            this.pendingcount = pendingcount;
        }
    }
}
