/*
 * Holds the newest version known to the server: an integer version, a description and the package
 * download address. A caller can compare getVersion with SystemTool.getAppVersionCode, which
 * returns 0 when the lookup fails. It can then pass updateurl to UpdataService as its "url" extra.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;

/**
 * 最新版本信息
 */
public class VersionModel extends BaseModel {

    /**
     * Null until setResult is called.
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
         * 版本号（versionCode）
         */
        private int version;
        private String versiondep;
        /**
         * 安装包下载地址
         */
        private String updateurl;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getVersiondep() {
            return versiondep;
        }

        public void setVersiondep(String versiondep) {
            this.versiondep = versiondep;
        }

        public String getUpdateurl() {
            return updateurl;
        }

        public void setUpdateurl(String updateurl) {
            this.updateurl = updateurl;
        }
    }
}
