/*
 * Plain holder for one memo row, with a numeric id, the text, the creation date, the reminder date
 * and a read state. Unlike the server models it neither extends BaseModel nor implements
 * Serializable. Its dates are plain strings in whatever format the writer stored.
 */
package com.belrotec.jfc.model;

/**
 * 本地备忘录的一条记录（从数据库读出，不由服务器返回）
 */
public class MemoModel {

    private long id;
    private String content;
    private String foundDate;
    private String noticeDate;
    /**
     * 0 新建，1 已提醒，2 已打开
     */
    private int isRead;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFoundDate() {
        return foundDate;
    }

    public void setFoundDate(String foundDate) {
        this.foundDate = foundDate;
    }

    public String getNoticeDate() {
        return noticeDate;
    }

    public void setNoticeDate(String noticeDate) {
        this.noticeDate = noticeDate;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
