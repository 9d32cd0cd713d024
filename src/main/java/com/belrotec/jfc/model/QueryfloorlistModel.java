/*
 * Holds room search results, each with a room id, a state code in fromtype, the building name, the
 * room code and a client name. Every field is a string, so branching on the state needs string
 * equality, such as "2".equals(fromtype); comparing with == would test object identity instead.
 * The list is null until setResult runs.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 房源列表，fromtype 为房间状态，决定打开哪个房间详情页
 */
public class QueryfloorlistModel extends BaseModel {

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
         * Room id, under the same field name that RoomModel and the room entries of
         * HouseRoomListModel use.
         */
        private String rid;
        private String fromtype;
        private String housename;
        private String roomcode;
        private String clientname;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getFromtype() {
            return fromtype;
        }

        public void setFromtype(String fromtype) {
            this.fromtype = fromtype;
        }

        public String getHousename() {
            return housename;
        }

        public void setHousename(String housename) {
            this.housename = housename;
        }

        public String getRoomcode() {
            return roomcode;
        }

        public void setRoomcode(String roomcode) {
            this.roomcode = roomcode;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }
    }
}
