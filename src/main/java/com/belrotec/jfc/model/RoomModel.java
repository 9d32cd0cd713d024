/*
 * Holds the rooms of one floor, each with an id, a display code, a state string and a thumbnail
 * path. Because the thumbnail may be missing, a caller checks it before loading, for instance with
 * StringUtils.isEmpty, which treats null and zero-length strings alike.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 楼层下的房间列表
 */
public class RoomModel extends BaseModel {

    /**
     * Null until setResult runs. getResult narrows the base accessor to this list.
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

        private String rid;
        private String roomcode;
        /**
         * 房间状态 "1"、"2"、"3"，决定打开哪个房间详情页
         */
        private String roomstatus;
        /**
         * 缩略图地址，可能为空
         */
        private String thumb_path;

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

        public String getRoomstatus() {
            return roomstatus;
        }

        public void setRoomstatus(String roomstatus) {
            this.roomstatus = roomstatus;
        }

        public String getThumb_path() {
            return thumb_path;
        }

        public void setThumb_path(String thumb_path) {
            this.thumb_path = thumb_path;
        }
    }
}
