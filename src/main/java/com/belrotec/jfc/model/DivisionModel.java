/*
 * Typed response for areas and their parks: each area has a name and its own park list, and each
 * park keeps its id, its area's id and its name. ParkAdapter shows one area's park list, and both
 * levels print their names through toString.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 片区及其下的园区
 */
public class DivisionModel extends BaseModel {

    private List<ResultBean> result;

    @Override
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String dname;
        /**
         * Null when an area has no park list set; ParkAdapter calls size on the list it gets, so
         * give it an empty list instead.
         */
        private List<ListparkBean> listpark;

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public List<ListparkBean> getListpark() {
            return listpark;
        }

        public void setListpark(List<ListparkBean> listpark) {
            this.listpark = listpark;
        }

        /**
         * 选择器显示片区名
         */
        @Override
        public String toString() {
            return dname;
        }

        public static class ListparkBean implements Serializable {

            private String parkid;
            /**
             * Id of the owning area; the area bean keeps only dname, so this is the only area id
             * in the structure.
             */
            private String did;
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

            public String getParkname() {
                return parkname;
            }

            public void setParkname(String parkname) {
                this.parkname = parkname;
            }

            /**
             * 选择器显示园区名
             */
            @Override
            public String toString() {
                return parkname;
            }
        }
    }
}
