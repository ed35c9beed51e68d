package chat;

import com.bs.doostino.app.model.NewReplyResult;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson TypeToken capturing List<NewReplyResult.Reply>, keeping the element type through erasure
 * for deserialization.
 */
public final class ReplyListTypeToken extends TypeToken<List<NewReplyResult.Reply>> {
}
