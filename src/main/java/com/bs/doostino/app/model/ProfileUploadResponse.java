package com.bs.doostino.app.model;

/**
 * Reply to an avatar or picture upload; operation is "success" when it was stored.
 */
public class ProfileUploadResponse extends StatusResponse {
}
