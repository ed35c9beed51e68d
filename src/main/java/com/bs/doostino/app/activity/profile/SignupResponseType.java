/*
 * Captures SignupResponse as a full Type so Gson can parse 403 error bodies.
 */
package com.bs.doostino.app.activity.profile;

import com.bs.doostino.app.model.SignupResponse;
import com.google.gson.reflect.TypeToken;

public final class SignupResponseType extends TypeToken<SignupResponse> {
}
