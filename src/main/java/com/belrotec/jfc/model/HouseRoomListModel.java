/*
 * Describes a three-level tree of buildings in a park, their floors and each floor's rooms. A
 * caller picks a building, reads its floorlist, picks a floor, then reads that floor's roomlist.
 * Each level's toString returns its display text, so a picker or an ArrayAdapter that renders
 * items with toString shows the building name, floor name or room code with no extra mapping.
 * Every list here is null until its setter runs.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 园区下的楼栋、楼层和房间
 */
public class HouseRoomListModel extends BaseModel {

    private List<ResultBean> result;

    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String hid;
        private String housename;
        /**
         * Null if never set. getFloorlist hands back this same list object, so a change made
         * through it is seen by every holder of this building.
         */
        private List<FloorlistBean> floorlist;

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

        public List<FloorlistBean> getFloorlist() {
            return floorlist;
        }

        public void setFloorlist(List<FloorlistBean> floorlist) {
            this.floorlist = floorlist;
        }

        /**
         * 选择器显示楼栋名
         */
        @Override
        public String toString() {
            // Returns null when housename was never set.
            return housename;
        }

        /**
         * Static nested class, so a floor can be created and serialized without an enclosing
         * building instance.
         */
        public static class FloorlistBean implements Serializable {

            private String fid;
            private String fname;
            private List<RoomlistBean> roomlist;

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

            public List<RoomlistBean> getRoomlist() {
                return roomlist;
            }

            public void setRoomlist(List<RoomlistBean> roomlist) {
                this.roomlist = roomlist;
            }

            /**
             * 选择器显示楼层名
             */
            @Override
            public String toString() {
                return fname;
            }

            /**
             * Innermost level of the tree: rid identifies the room and roomcode is the text that
             * is displayed.
             */
            public static class RoomlistBean implements Serializable {

                private String rid;
                private String roomcode;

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

                /**
                 * 选择器显示房间号
                 */
                @Override
                public String toString() {
                    return roomcode;
                }
            }
        }
    }
}
