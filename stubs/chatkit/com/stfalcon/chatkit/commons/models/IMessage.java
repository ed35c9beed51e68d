// Stand-in for ChatKit (com.stfalcon.chatkit), which is not served from Maven Central: only the parts the app uses.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
