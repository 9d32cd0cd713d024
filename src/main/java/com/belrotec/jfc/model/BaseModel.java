/*
 * Holds the common response envelope: an int code, a message and an untyped result; subclasses
 * declaring their own result field hide this one, so their getters never see what
 * setResult(Object) stores here.
 */
package com.belrotec.jfc.model;

import java.io.Serializable;

/**
 * 服务器返回的基本结构：code、msg 和 result。子类用具体类型重新声明 result。
 */
public class BaseModel implements Serializable {

    private int code;
    private String msg;
    private Object result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
