package com.bs.doostino.app.model;

import java.io.Serializable;

/**
 * A user's position: x is the latitude, y the longitude.
 */
public class Location implements Serializable {
    private double x;
    private double y;

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }
}
