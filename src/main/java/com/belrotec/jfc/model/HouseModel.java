/*
 * Holds a house-list response: a list of entries, each with an id, a name, three count fields kept
 * as strings, and a FloorModel reference. getResult overrides BaseModel's getter and narrows its
 * return type to that list.
 */
package com.belrotec.jfc.model;

import java.util.List;

public class HouseModel extends BaseModel {


    /**
     * Stays null until set; callers must check it before iterating.
     */
    private List<ResultBean> result;

    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String hid;
        private String housename;
        /**
         * These three counts are strings, so callers must parse them before doing any arithmetic.
         */
        private String norentcount;
        private String rentcount;
        private String leasedcount;
        /**
         * Package-private rather than private like the other fields; reach it through the getter
         * and setter.
         */
        FloorModel floorModel;

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getHousename() {
            return housename;
        }

        public void setHousename(String housename) {
            this.housename = housename;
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

        public String getLeasedcount() {
            return leasedcount;
        }

        public void setLeasedcount(String leasedcount) {
            this.leasedcount = leasedcount;
        }

        public FloorModel getFloorModel() {
            return floorModel;
        }

        public void setFloorModel(FloorModel floorModel) {
            this.floorModel = floorModel;
        }
    }
}
