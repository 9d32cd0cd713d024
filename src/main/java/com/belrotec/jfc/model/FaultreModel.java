/*
 * Typed response for fault repair reports: each entry holds the report time, client, rname, a
 * mobile number, the fault type's name, the fault description and its image paths.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 故障报修列表
 */
public class FaultreModel extends BaseModel {

    /**
     * Hides BaseModel.result; set it through setResult(List), since BaseModel.setResult(Object)
     * writes the base field getResult here never reads.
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
         * Report time is a string as received; sorting reports by it needs parsing first.
         */
        private String repairtime;
        private String clientname;
        private String rname;
        private String mobile;
        /**
         * The fault type comes only as its name; no type id is carried.
         */
        private String faulttypename;
        private String faultcontent;
        /**
         * 故障图片地址
         */
        private List<String> imglist;

        public String getRepairtime() {
            return repairtime;
        }

        public void setRepairtime(String repairtime) {
            this.repairtime = repairtime;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFaulttypename() {
            return faulttypename;
        }

        public void setFaulttypename(String faulttypename) {
            this.faulttypename = faulttypename;
        }

        public String getFaultcontent() {
            return faultcontent;
        }

        public void setFaultcontent(String faultcontent) {
            this.faultcontent = faultcontent;
        }

        /**
         * Bare path strings, unlike ContractModel, whose images are wrapped in ImglistBean
         * objects; code reading both must handle the two shapes.
         */
        public List<String> getImglist() {
            return imglist;
        }

        public void setImglist(List<String> imglist) {
            this.imglist = imglist;
        }
    }
}
