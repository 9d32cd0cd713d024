/*
 * Lists the floors of a building. Each entry pairs a floor id and name with its building name and
 * three room counts. The counts are strings, so arithmetic needs parsing first; StringUtils.toInt,
 * for example, turns "12" into 12 and null or non-numeric text into 0.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 楼层列表，每层带已租、未租和欠费的数量
 */
public class FloorModel extends BaseModel {

    /**
     * Null until setResult runs. getResult overrides the base accessor with a List of ResultBean
     * as its return type.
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

        private String fid;
        private String fname;
        private String housename;
        private String leasedcount;
        private String norentcount;
        private String rentcount;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public String getHousename() {
            return housename;
        }

        public void setHousename(String housename) {
            this.housename = housename;
        }

        public String getLeasedcount() {
            return leasedcount;
        }

        public void setLeasedcount(String leasedcount) {
            this.leasedcount = leasedcount;
        }

        public String getNorentcount() {
            return norentcount;
        }

        public void setNorentcount(String norentcount) {
            this.norentcount = norentcount;
        }

        public String getRentcount() {
            return rentcount;
        }

        public void setRentcount(String rentcount) {
            this.rentcount = rentcount;
        }
    }
}
