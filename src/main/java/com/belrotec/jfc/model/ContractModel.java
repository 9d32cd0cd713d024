/*
 * Typed response for a contract list: each ResultBean carries a contract's identifiers, the client
 * and contact, its status and dates as raw strings, lease and remark text, a cover image path and
 * its image list. ResultBean and ImglistBean are Serializable, so Java serialization can write an
 * entry or its image list, for example into a Bundle.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 合同列表
 */
public class ContractModel extends BaseModel {

    /**
     * Hides BaseModel.result; getResult here reads only this field, so it must be set through this
     * class's setResult.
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
     * Serializing this bean writes every field, so any field added here must itself be
     * serializable or putting the bean in a Bundle fails with NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        private String rid;
        private String rname;
        private String contractnum;
        private String clientname;
        private String contacts;
        private String mobile;
        /**
         * Status is kept as the server's string; nothing here maps it to a fixed set of values.
         */
        private String status;
        /**
         * The dates and period are unparsed strings, so comparing or sorting them needs parsing by
         * the caller; nothing here checks that enddate follows startdate.
         */
        private String startdate;
        private String enddate;
        private String rentstartdate;
        private String period;
        private String leaseinfo;
        private String mattermemo;
        /**
         * 封面图片地址
         */
        private String defaultimg;
        /**
         * Declared as the List interface, so serialization works only when the runtime list class
         * is serializable, as ArrayList is.
         */
        private List<ImglistBean> imglist;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        public String getContractnum() {
            return contractnum;
        }

        public void setContractnum(String contractnum) {
            this.contractnum = contractnum;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getRentstartdate() {
            return rentstartdate;
        }

        public void setRentstartdate(String rentstartdate) {
            this.rentstartdate = rentstartdate;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getLeaseinfo() {
            return leaseinfo;
        }

        public void setLeaseinfo(String leaseinfo) {
            this.leaseinfo = leaseinfo;
        }

        public String getMattermemo() {
            return mattermemo;
        }

        public void setMattermemo(String mattermemo) {
            this.mattermemo = mattermemo;
        }

        public String getDefaultimg() {
            return defaultimg;
        }

        public void setDefaultimg(String defaultimg) {
            this.defaultimg = defaultimg;
        }

        public List<ImglistBean> getImglist() {
            return imglist;
        }

        public void setImglist(List<ImglistBean> imglist) {
            this.imglist = imglist;
        }

        /**
         * 合同图片，整个列表放进 Intent 传给看图页
         */
        public static class ImglistBean implements Serializable {

            /**
             * Path of one image; the bean wraps a single string, unlike FaultreModel, whose image
             * list holds bare strings.
             */
            private String imgpath;

            public String getImgpath() {
                return imgpath;
            }

            public void setImgpath(String imgpath) {
                this.imgpath = imgpath;
            }
        }
    }
}
