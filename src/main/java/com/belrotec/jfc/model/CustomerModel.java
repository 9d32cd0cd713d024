/*
 * Typed response for a customer list: each entry holds the customer id, company name, contact
 * person, mobile and creation time, and SelectCustomerAdapter shows three of those per row.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 客户列表
 */
public class CustomerModel extends BaseModel {

    /**
     * Hides BaseModel.result; fill it through setResult(List), as BaseModel.setResult(Object)
     * stores into a field getResult here doesn't read.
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

        /**
         * cid isn't shown by the picker rows, whose ids are positions; read it from the entry
         * returned by getItem.
         */
        private String cid;
        private String clientname;
        private String contacts;
        private String mobile;
        private String createtime;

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

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
