/*
 * Holds a name string and an int tab_code, which read null and 0 until their setters run.
 */
package com.peldevo.newswalk.model;

public class TabBean {
    private String name;
    private int tab_code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTab_code() {
        return tab_code;
    }

    public void setTab_code(int tab_code) {
        this.tab_code = tab_code;
    }

}
