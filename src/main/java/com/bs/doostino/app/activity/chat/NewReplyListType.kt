/*
 * Gson type token carrying the generic list of nullable replies for deserialization.
 */
package com.bs.doostino.app.activity.chat

import com.bs.doostino.app.model.NewReplyResult
import com.google.gson.reflect.TypeToken

class NewReplyListType : TypeToken<List<NewReplyResult.Reply?>?>() {
}
