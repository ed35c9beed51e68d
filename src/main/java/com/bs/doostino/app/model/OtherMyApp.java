package com.bs.doostino.app.model;

/**
 * Another app of the same publisher: id is its store id, iconres a drawable.
 */
public class OtherMyApp {
    private String desc;
    private int iconres;
    private String id;
    private String name;

    public String getDesc() {
        return this.desc;
    }

    public int getIconres() {
        return this.iconres;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
