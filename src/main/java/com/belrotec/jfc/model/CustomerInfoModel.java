/*
 * Typed response for one customer's details: result is a single ResultBean, not a list, combining
 * company, contact, mobile and industry with fields only some customers carry. Every value is a
 * string passed through as sent, so dates, area and period reach the screen unformatted.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;

/**
 * 客户详情
 */
public class CustomerInfoModel extends BaseModel {

    /**
     * Hides BaseModel.result with a single object; set it through setResult(ResultBean), since
     * BaseModel.setResult(Object) writes the base field this getter never reads.
     */
    private ResultBean result;

    @Override
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Fields never set stay null, so code showing one kind of customer should expect the other
     * kind's fields to be null.
     */
    public static class ResultBean implements Serializable {

        /**
         * Company name; the same field name is used in the CustomerModel and ContractModel
         * entries.
         */
        private String clientname;
        private String contacts;
        private String mobile;
        /**
         * Industry is carried by name only; no industry id is kept here.
         */
        private String industryname;
        /**
         * 意向客户才有：意向地点、需求面积
         */
        private String intentioninfo;
        /**
         * Demand area is a string, so any arithmetic on it needs parsing first.
         */
        private String demandarea;
        /**
         * 签约客户才有：园区、楼层、租赁地址和合同日期
         */
        private String parkname;
        private String housewhere;
        private String leaseinfo;
        /**
         * Start, rent start and end dates and period are plain strings; nothing here orders or
         * validates them.
         */
        private String startdate;
        private String rentstartdate;
        private String enddate;
        private String period;
        private String mattermemo;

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

        public String getIndustryname() {
            return industryname;
        }

        public void setIndustryname(String industryname) {
            this.industryname = industryname;
        }

        public String getIntentioninfo() {
            return intentioninfo;
        }

        public void setIntentioninfo(String intentioninfo) {
            this.intentioninfo = intentioninfo;
        }

        public String getDemandarea() {
            return demandarea;
        }

        public void setDemandarea(String demandarea) {
            this.demandarea = demandarea;
        }

        public String getParkname() {
            return parkname;
        }

        public void setParkname(String parkname) {
            this.parkname = parkname;
        }

        public String getHousewhere() {
            return housewhere;
        }

        public void setHousewhere(String housewhere) {
            this.housewhere = housewhere;
        }

        public String getLeaseinfo() {
            return leaseinfo;
        }

        public void setLeaseinfo(String leaseinfo) {
            this.leaseinfo = leaseinfo;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getRentstartdate() {
            return rentstartdate;
        }

        public void setRentstartdate(String rentstartdate) {
            this.rentstartdate = rentstartdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getMattermemo() {
            return mattermemo;
        }

        public void setMattermemo(String mattermemo) {
            this.mattermemo = mattermemo;
        }
    }
}
