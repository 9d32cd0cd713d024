package com.belrotec.jfc.utils.jpinyin;

/**
 * 拼音存储格式
 * <br>
 * 例如「微软」的拼音
 * <br>
 * WITH_TONE_MARK: wēi ruǎn
 * <br>
 * WITHOUT_TONE: wei ruan
 * <br>
 * WITH_TONE_NUMBER: wei1 ruan3
 */
public enum PinyinFormat {
    /**
     * 带音标，例如:
     * <br><code>&nbsp;&nbsp;&nbsp;&nbsp;微软</code> <br>
     * 汉语拼音: <code>wēi&nbsp;&nbsp;ruǎn</code>
     */
    WITH_TONE_MARK,
    /**
     * 不带音调
     * <br>
     * <br><code>&nbsp;&nbsp;&nbsp;&nbsp;微软</code><br>
     * 汉语拼音: <code>wei&nbsp;&nbsp;ruan</code>
     */
    WITHOUT_TONE,
    /**
     * 带音调数字，例如:
     * <br><code>&nbsp;&nbsp;&nbsp;&nbsp;微软</code>
     * 汉语拼音: <code>wei1 ruan3</code>
     */
    WITH_TONE_NUMBER
}
