/*
 * Pairs content and code with public pinyin, letter and isLetter sort fields, which the
 * constructor leaves at null or false.
 */
package com.rennevan.supertreasure.model;

public class SortBean {

    public String pinyin;    //用来排序的拼音
    public String letter;    //A-Z,#
    public boolean isLetter; //true：是字母，false：非字母

    /**
     * 以下增加需要的其它字段
     */
    public String content;
    public String code;

    public SortBean(String content, String code) {
        this.content = content;
        this.code = code;
    }
}
