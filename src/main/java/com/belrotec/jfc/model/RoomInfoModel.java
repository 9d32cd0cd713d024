/*
 * Holds the full detail of one room: its id, code, type, area, memo and status, the same set of
 * charge fields that the rental-detail rows use, four power fields, a meter field, client identity
 * and contact, and three yes/no style flags. Every value is a string, so callers parse numbers and
 * compare flag text themselves. The result class does not implement Serializable, unlike the
 * rental-detail result, so it cannot be passed by Java serialization as it is. getResult overrides
 * BaseModel's getter and narrows its return type.
 */
package com.belrotec.jfc.model;

public class RoomInfoModel extends BaseModel {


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
     * One flat object with no nested lists; every field is either private or package-private, and
     * each has its own getter and setter.
     */
    public static class ResultBean {

        /**
         * Room id, which has the same name as the rid in the rental-detail model.
         */
        private String rid;
        private String roomcode;
        private String roomtype;
        /**
         * From roomrent through poolpowercost, these fields use the same names as the monthly
         * charge rows in the rental-detail model, but here there is one value each instead of one
         * per month.
         */
        private String roomrent;
        private String procost;
        private String cleancost;
        private String safecost;
        private String parkingcost;
        private String liftcost;
        private String greencost;
        private String watercost;
        private String poolwatercost;
        private String powercost;
        private String poolpowercost;
        /**
         * Area is a string, so callers must parse it before comparing or doing arithmetic.
         */
        private String roomarea;
        private String roommemo;
        /**
         * Status is kept as raw text, and nothing in this class maps it to a fixed set of states.
         */
        private String roomstatus;
        /**
         * The four power fields are separate strings, and nothing here relates them, so any
         * consistency check between them belongs to callers.
         */
        private String powertotal;
        private String powervalley;
        private String powerpeak;
        private String powerlevel;
        /**
         * A single meter string, stored apart from the power fields.
         */
        private String meter;
        /**
         * From cid through mobile, the fields hold the client linked to this room; all of them may
         * be null if the room has no client set.
         */
        private String cid;
        private String clientname;
        private String contacts;
        private String mobile;
        /**
         * These three flags are package-private, not private, and are strings rather than
         * booleans, so callers compare the returned text.
         */
        String issurrender;
        String isstay;
        String isrelease;

        /**
         * Declared first among the accessors even though its field comes last; the later accessors
         * follow field order.
         */
        public String getIssurrender() {
            return issurrender;
        }

        public void setIssurrender(String issurrender) {
            this.issurrender = issurrender;
        }

        public String getIsstay() {
            return isstay;
        }

        public void setIsstay(String isstay) {
            this.isstay = isstay;
        }

        public String getIsrelease() {
            return isrelease;
        }

        public void setIsrelease(String isrelease) {
            this.isrelease = isrelease;
        }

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

        public String getRoomtype() {
            return roomtype;
        }

        public void setRoomtype(String roomtype) {
            this.roomtype = roomtype;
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

        public String getRoomarea() {
            return roomarea;
        }

        public void setRoomarea(String roomarea) {
            this.roomarea = roomarea;
        }

        public String getRoommemo() {
            return roommemo;
        }

        public void setRoommemo(String roommemo) {
            this.roommemo = roommemo;
        }

        public String getRoomstatus() {
            return roomstatus;
        }

        public void setRoomstatus(String roomstatus) {
            this.roomstatus = roomstatus;
        }

        public String getPowertotal() {
            return powertotal;
        }

        public void setPowertotal(String powertotal) {
            this.powertotal = powertotal;
        }

        public String getPowervalley() {
            return powervalley;
        }

        public void setPowervalley(String powervalley) {
            this.powervalley = powervalley;
        }

        public String getPowerpeak() {
            return powerpeak;
        }

        public void setPowerpeak(String powerpeak) {
            this.powerpeak = powerpeak;
        }

        public String getPowerlevel() {
            return powerlevel;
        }

        public void setPowerlevel(String powerlevel) {
            this.powerlevel = powerlevel;
        }

        public String getMeter() {
            return meter;
        }

        public void setMeter(String meter) {
            this.meter = meter;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        /**
         * Readable client name, set separately from cid, with nothing here tying the two together.
         */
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

        /**
         * Mobile number as raw text, with no format check here.
         */
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
