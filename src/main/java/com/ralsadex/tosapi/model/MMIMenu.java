/*
 * Holds a CI menu whose fields start as empty strings and an empty array, so the getters never
 * return null before setMMIMenu runs.
 */
package com.ralsadex.tosapi.model;

/**
 * The CI menu or list the CAM shows, filled in place by DtvCiApi.getMMIMenu.
 */
public class MMIMenu {

    private byte itemNum;
    private String title = "";
    private String subtitle = "";
    private String bottom = "";
    private String[] itemList = new String[0];

    public byte getItemNum() {
        return itemNum;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBottom() {
        return bottom;
    }

    /**
     * Returns the stored array itself, so writing into it changes this menu.
     */
    public String[] getItemList() {
        return itemList;
    }

    /**
     * Replaces all five fields at once with the arguments as given; nothing checks that itemNum
     * equals itemList.length, and a null argument is kept as null.
     */
    public void setMMIMenu(byte itemNum, String title, String subtitle, String bottom,
            String[] itemList) {
        this.itemNum = itemNum;
        this.title = title;
        this.subtitle = subtitle;
        this.bottom = bottom;
        this.itemList = itemList;
    }
}
