/*
 * Holds a parking-lot list response: each entry has a park id, a did value, an image field and a
 * name, all strings. getResult overrides BaseModel's getter and narrows its return type to the
 * list.
 */
package com.belrotec.jfc.model;

import java.util.List;

/**
 * 停车场
 */
public class ParkModel extends BaseModel {

    /**
     * Stays null until set; callers must check it before use.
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

        private String parkid;
        /**
         * Kept as a string next to parkid and is not tied to any other field here.
         */
        private String did;
        private String parkimg;
        private String parkname;

        public String getParkid() {
            return parkid;
        }

        public void setParkid(String parkid) {
            this.parkid = parkid;
        }

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getParkimg() {
            return parkimg;
        }

        public void setParkimg(String parkimg) {
            this.parkimg = parkimg;
        }

        public String getParkname() {
            return parkname;
        }

        public void setParkname(String parkname) {
            this.parkname = parkname;
        }
    }
}
