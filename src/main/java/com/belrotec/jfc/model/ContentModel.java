/*
 * Plain name and content pair filled by the constructor; unlike the response models it isn't
 * Serializable, so it can't be put in an Intent as a Serializable extra.
 */
package com.belrotec.jfc.model;

/**
 * 详情列表的一行：名称和内容
 */
public class ContentModel {

    private String name;
    private String content;

    public ContentModel(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
