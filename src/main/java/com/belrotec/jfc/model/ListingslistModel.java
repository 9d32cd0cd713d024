/*
 * Holds a response whose single result carries three int counters named fromtype1 to fromtype3.
 */
package com.belrotec.jfc.model;

public class ListingslistModel extends BaseModel {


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

    public static class ResultBean {

        /**
         * Primitive ints, so any counter that is never set reads as 0 instead of null.
         */
        private int fromtype1;
        private int fromtype2;
        private int fromtype3;

        public int getFromtype1() {
            return fromtype1;
        }

        public void setFromtype1(int fromtype1) {
            this.fromtype1 = fromtype1;
        }

        public int getFromtype2() {
            return fromtype2;
        }

        public void setFromtype2(int fromtype2) {
            this.fromtype2 = fromtype2;
        }

        public int getFromtype3() {
            return fromtype3;
        }

        public void setFromtype3(int fromtype3) {
            this.fromtype3 = fromtype3;
        }
    }
}
