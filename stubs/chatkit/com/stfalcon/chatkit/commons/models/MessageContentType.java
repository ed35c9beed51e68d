// Stand-in for ChatKit (com.stfalcon.chatkit), which is not served from Maven Central: only the parts the app uses.
package com.stfalcon.chatkit.commons.models;

/** Marks a message with content other than text (custom content types). */
public interface MessageContentType extends IMessage {

    /** A message with an image; a null url means no image. */
    interface Image extends IMessage {
        String getImageUrl();
    }
}
