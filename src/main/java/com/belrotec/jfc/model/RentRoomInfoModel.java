/*
 * Holds the detail of one rented room: ids, the client and contact fields, a reminder text, and a
 * list of monthly charge rows. The result and row classes implement Serializable, so they can be
 * written with Java serialization, for example as Intent extras. The outer model does not, so only
 * the result object, not the whole model, can be passed that way. All amounts are strings and
 * nothing here computes with them.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 出租房明细
 */
public class RentRoomInfoModel extends BaseModel {

    /**
     * Stays null until set, so getResult can return null.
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
     * Implementing Serializable covers this object and, through rentlist, its rows; the list
     * instance itself must also be serializable for that to work.
     */
    public static class ResultBean implements Serializable {

        private String rid;
        private String roomcode;
        /**
         * The client id is stored next to the readable client name and contacts; nothing here
         * checks that they match.
         */
        private String cid;
        private String clientname;
        private String contacts;
        private String mobile;
        /**
         * A single reminder string for the whole room, separate from the per-month rows.
         */
        private String sysremind;
        /**
         * Each element is one month's charges; the field stays null if never set, so check it
         * before iterating.
         */
        private List<ArrearslistBean> rentlist;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getRoomcode() {
            return roomcode;
        }

        public void setRoomcode(String roomcode) {
            this.roomcode = roomcode;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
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

        public String getSysremind() {
            return sysremind;
        }

        public void setSysremind(String sysremind) {
            this.sysremind = sysremind;
        }

        public List<ArrearslistBean> getRentlist() {
            return rentlist;
        }

        public void setRentlist(List<ArrearslistBean> rentlist) {
            this.rentlist = rentlist;
        }

        /**
         * Must stay Serializable for its parent result to serialize, because the parent holds a
         * list of these rows.
         */
        public static class ArrearslistBean implements Serializable {

            /**
             * Month label for the row, kept as a plain string with no parsing or ordering applied
             * here.
             */
            private String yearmonth;
            /**
             * Each charge field from here down to procost is an independent string amount; no
             * field holds their total.
             */
            private String cleancost;
            private String greencost;
            private String liftcost;
            private String roomrent;
            private String safecost;
            private String poolwatercost;
            private String parkingcost;
            private String poolpowercost;
            private String watercost;
            private String powercost;
            /**
             * The getters below are not in field order, so search by name when adding a charge.
             */
            private String procost;

            public String getYearmonth() {
                return yearmonth;
            }

            public void setYearmonth(String yearmonth) {
                this.yearmonth = yearmonth;
            }

            public String getRoomrent() {
                return roomrent;
            }

            public void setRoomrent(String roomrent) {
                this.roomrent = roomrent;
            }

            public String getProcost() {
                return procost;
            }

            public void setProcost(String procost) {
                this.procost = procost;
            }

            public String getCleancost() {
                return cleancost;
            }

            public void setCleancost(String cleancost) {
                this.cleancost = cleancost;
            }

            public String getSafecost() {
                return safecost;
            }

            public void setSafecost(String safecost) {
                this.safecost = safecost;
            }

            public String getParkingcost() {
                return parkingcost;
            }

            public void setParkingcost(String parkingcost) {
                this.parkingcost = parkingcost;
            }

            public String getLiftcost() {
                return liftcost;
            }

            public void setLiftcost(String liftcost) {
                this.liftcost = liftcost;
            }

            public String getGreencost() {
                return greencost;
            }

            public void setGreencost(String greencost) {
                this.greencost = greencost;
            }

            public String getWatercost() {
                return watercost;
            }

            public void setWatercost(String watercost) {
                this.watercost = watercost;
            }

            public String getPoolwatercost() {
                return poolwatercost;
            }

            public void setPoolwatercost(String poolwatercost) {
                this.poolwatercost = poolwatercost;
            }

            public String getPowercost() {
                return powercost;
            }

            public void setPowercost(String powercost) {
                this.powercost = powercost;
            }

            public String getPoolpowercost() {
                return poolpowercost;
            }

            public void setPoolpowercost(String poolpowercost) {
                this.poolpowercost = poolpowercost;
            }
        }
    }
}
