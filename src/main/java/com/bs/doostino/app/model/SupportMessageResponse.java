package com.bs.doostino.app.model;

/**
 * Reply of an endpoint nothing in the app reads beyond the status fields.
 */
public class SupportMessageResponse extends StatusResponse {
}
