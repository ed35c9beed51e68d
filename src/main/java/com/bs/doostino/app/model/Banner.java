package com.bs.doostino.app.model;

/**
 * Marks an ad row in a list of users.
 */
public class Banner {
}
