// Stand-in for ChatKit (com.stfalcon.chatkit), which is not served from Maven Central: only the parts the app uses.
package com.stfalcon.chatkit.messages;

import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Which holder class and layout shows which kind of row: in/outcoming text and image messages,
 * custom content types picked by a ContentChecker, and date headers. Outcoming rows are the
 * messages whose user id equals the adapter's sender id; their view types are negative.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MessageHolders {

    private static final short VIEW_TYPE_DATE_HEADER = 130;
    private static final short VIEW_TYPE_TEXT_MESSAGE = 131;
    private static final short VIEW_TYPE_IMAGE_MESSAGE = 132;

    private Class<? extends ViewHolder> dateHeaderHolder = DefaultDateHeaderViewHolder.class;
    private int dateHeaderLayout;

    // These configs start with layout 0, unlike ChatKit, which gives each default holder its own
    // row layout; here create would inflate id 0, which throws Resources.NotFoundException, so
    // each message kind the list shows needs its layout set first.
    private final HolderConfig incomingTextConfig = new HolderConfig(IncomingTextMessageViewHolder.class);
    private final HolderConfig outcomingTextConfig = new HolderConfig(OutcomingTextMessageViewHolder.class);
    private final HolderConfig incomingImageConfig = new HolderConfig(IncomingImageMessageViewHolder.class);
    private final HolderConfig outcomingImageConfig = new HolderConfig(OutcomingImageMessageViewHolder.class);

    private final List<ContentTypeConfig> customContentTypes = new ArrayList<>();
    private ContentChecker contentChecker;

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout) {
        return setIncomingTextConfig(holder, layout, null);
    }

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
        incomingTextConfig.set(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout) {
        return setOutcomingTextConfig(holder, layout, null);
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
        outcomingTextConfig.set(holder, layout, payload);
        return this;
    }

    public MessageHolders setIncomingImageConfig(Class<? extends BaseMessageViewHolder> holder, int layout) {
        return setIncomingImageConfig(holder, layout, null);
    }

    public MessageHolders setIncomingImageConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
        incomingImageConfig.set(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingImageConfig(Class<? extends BaseMessageViewHolder> holder, int layout) {
        return setOutcomingImageConfig(holder, layout, null);
    }

    public MessageHolders setOutcomingImageConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
        outcomingImageConfig.set(holder, layout, payload);
        return this;
    }

    public MessageHolders setDateHeaderConfig(Class<? extends ViewHolder> holder, int layout) {
        dateHeaderHolder = holder;
        dateHeaderLayout = layout;
        return this;
    }

    public MessageHolders registerContentType(byte type, Class<? extends BaseMessageViewHolder> incomingHolder, int incomingLayout,
                                              Class<? extends BaseMessageViewHolder> outcomingHolder, int outcomingLayout,
                                              ContentChecker contentChecker) {
        return registerContentType(type, incomingHolder, null, incomingLayout, outcomingHolder, null, outcomingLayout, contentChecker);
    }

    public MessageHolders registerContentType(byte type, Class<? extends BaseMessageViewHolder> incomingHolder, Object incomingPayload,
                                              int incomingLayout, Class<? extends BaseMessageViewHolder> outcomingHolder,
                                              Object outcomingPayload, int outcomingLayout, ContentChecker contentChecker) {
        if (type == 0) throw new IllegalArgumentException("content type must be greater or less than '0'!");
        ContentTypeConfig config = new ContentTypeConfig(type);
        config.incoming.set(incomingHolder, incomingLayout, incomingPayload);
        config.outcoming.set(outcomingHolder, outcomingLayout, outcomingPayload);
        customContentTypes.add(config);
        this.contentChecker = contentChecker;
        return this;
    }

    /** Decides whether a message holds the content of a registered custom type. */
    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    ViewHolder getHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DATE_HEADER) {
            // With no header layout set, the header is a centred TextView built in code, unlike
            // ChatKit, which inflates a bundled header layout.
            if (dateHeaderLayout == 0) {
                TextView text = new TextView(parent.getContext());
                text.setGravity(Gravity.CENTER);
                text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new DefaultDateHeaderViewHolder(text);
            }
            return create(parent, dateHeaderLayout, dateHeaderHolder, null);
        }
        HolderConfig config;
        if (viewType == VIEW_TYPE_TEXT_MESSAGE) config = incomingTextConfig;
        else if (viewType == -VIEW_TYPE_TEXT_MESSAGE) config = outcomingTextConfig;
        else if (viewType == VIEW_TYPE_IMAGE_MESSAGE) config = incomingImageConfig;
        else if (viewType == -VIEW_TYPE_IMAGE_MESSAGE) config = outcomingImageConfig;
        else {
            config = null;
            for (ContentTypeConfig type : customContentTypes) {
                if (type.type == viewType) config = type.incoming;
                else if (type.type == -viewType) config = type.outcoming;
            }
            if (config == null) throw new IllegalStateException("Wrong message view type: " + viewType);
        }
        return create(parent, config.layout, config.holder, config.payload);
    }

    // Holders get no list style here, unlike ChatKit, which applies the message list's attributes
    // to its default holders after creating them.
    private ViewHolder create(ViewGroup parent, int layout, Class<? extends ViewHolder> holderClass, Object payload) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            ViewHolder holder;
            try {
                Constructor<? extends ViewHolder> constructor = holderClass.getDeclaredConstructor(View.class, Object.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(v, payload);
            } catch (NoSuchMethodException e) {
                Constructor<? extends ViewHolder> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(v);
            }
            if (holder instanceof BaseMessageViewHolder && payload != null) {
                ((BaseMessageViewHolder) holder).payload = payload;
            }
            return holder;
        } catch (Exception e) {
            throw new UnsupportedOperationException("Somehow we couldn't create the ViewHolder for message. Please, report this issue on GitHub with full stacktrace in description.", e);
        }
    }

    void bind(ViewHolder holder, Object item, boolean isSelected, ImageLoader imageLoader,
              View.OnClickListener onMessageClickListener, View.OnLongClickListener onMessageLongClickListener) {
        if (item instanceof IMessage && holder instanceof BaseMessageViewHolder) {
            BaseMessageViewHolder messageHolder = (BaseMessageViewHolder) holder;
            messageHolder.isSelected = isSelected;
            messageHolder.imageLoader = imageLoader;
            holder.itemView.setOnClickListener(onMessageClickListener);
            holder.itemView.setOnLongClickListener(onMessageLongClickListener);
        }
        holder.onBind(item);
    }

    int getViewType(Object item, String senderId) {
        boolean isOutcoming = false;
        int viewType;
        if (item instanceof IMessage) {
            IMessage message = (IMessage) item;
            // Here a null sender id, user or user id makes the row incoming, unlike ChatKit, which
            // reads the user id without these checks and so throws on a null user or id.
            isOutcoming = senderId != null && message.getUser() != null && message.getUser().getId() != null
                    && message.getUser().getId().contentEquals(senderId);
            viewType = getContentViewType(message);
        } else {
            viewType = VIEW_TYPE_DATE_HEADER;
        }
        return isOutcoming ? viewType * -1 : viewType;
    }

    private short getContentViewType(IMessage message) {
        for (ContentTypeConfig config : customContentTypes) {
            if (contentChecker == null) throw new IllegalArgumentException("ContentChecker cannot be null when using custom content types!");
            if (contentChecker.hasContentFor(message, config.type)) return config.type;
        }
        if (message instanceof MessageContentType.Image && ((MessageContentType.Image) message).getImageUrl() != null) {
            return VIEW_TYPE_IMAGE_MESSAGE;
        }
        return VIEW_TYPE_TEXT_MESSAGE;
    }

    /** Finds a view of a row layout by its id name (messageText, messageTime, bubble, ...). */
    static <T extends View> T find(View itemView, String idName) {
        // Ids are looked up by name in the app's own package at run time, unlike ChatKit, whose
        // holders use the library's compiled ids; a layout without that id name gives null, and
        // the holders then skip that part of the row.
        int id = itemView.getResources().getIdentifier(idName, "id", itemView.getContext().getPackageName());
        return id == 0 ? null : (T) itemView.findViewById(id);
    }

    private static class HolderConfig {
        Class<? extends BaseMessageViewHolder> holder;
        int layout;
        Object payload;

        HolderConfig(Class<? extends BaseMessageViewHolder> holder) {
            this.holder = holder;
        }

        void set(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
        }
    }

    private static class ContentTypeConfig {
        final byte type;
        final HolderConfig incoming = new HolderConfig(null);
        final HolderConfig outcoming = new HolderConfig(null);

        ContentTypeConfig(byte type) {
            this.type = type;
        }
    }

    /** Base of every message row; payload is the object registered with its holder config. */
    public static abstract class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {
        boolean isSelected;
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView) {
            super(itemView);
        }

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public ImageLoader getImageLoader() {
            return imageLoader;
        }
    }

    /** Incoming row: time and sender avatar. */
    public static abstract class BaseIncomingMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected TextView time;
        protected ImageView userAvatar;

        public BaseIncomingMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public BaseIncomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = find(itemView, "messageTime");
            userAvatar = find(itemView, "messageUserAvatar");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null && message.getCreatedAt() != null) {
                time.setText(DateFormat.format("HH:mm", message.getCreatedAt()));
            }
            if (userAvatar != null) {
                String avatar = message.getUser() == null ? null : message.getUser().getAvatar();
                boolean isAvatarExists = imageLoader != null && avatar != null && !avatar.isEmpty();
                userAvatar.setVisibility(isAvatarExists ? View.VISIBLE : View.GONE);
                if (isAvatarExists) imageLoader.loadImage(userAvatar, avatar, null);
            }
        }
    }

    /** Outcoming row: time. */
    public static abstract class BaseOutcomingMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected TextView time;

        public BaseOutcomingMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public BaseOutcomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = find(itemView, "messageTime");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null && message.getCreatedAt() != null) {
                time.setText(DateFormat.format("HH:mm", message.getCreatedAt()));
            }
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseIncomingMessageViewHolder<MESSAGE> {
        protected ViewGroup bubble;
        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = find(itemView, "bubble");
            text = find(itemView, "messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (bubble != null) bubble.setSelected(isSelected());
            if (text != null) text.setText(message.getText());
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseOutcomingMessageViewHolder<MESSAGE> {
        protected ViewGroup bubble;
        protected TextView text;

        public OutcomingTextMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = find(itemView, "bubble");
            text = find(itemView, "messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (bubble != null) bubble.setSelected(isSelected());
            if (text != null) text.setText(message.getText());
        }
    }

    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends BaseIncomingMessageViewHolder<MESSAGE> {
        protected ImageView image;
        protected View imageOverlay;

        public IncomingImageMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = find(itemView, "image");
            imageOverlay = find(itemView, "imageOverlay");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null) {
                imageLoader.loadImage(image, message.getImageUrl(), getPayloadForImageLoader(message));
            }
            if (imageOverlay != null) imageOverlay.setSelected(isSelected());
        }

        /** The payload handed to the ImageLoader with the image url. */
        protected Object getPayloadForImageLoader(MESSAGE message) {
            return null;
        }
    }

    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends BaseOutcomingMessageViewHolder<MESSAGE> {
        protected ImageView image;
        protected View imageOverlay;

        public OutcomingImageMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = find(itemView, "image");
            imageOverlay = find(itemView, "imageOverlay");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null) {
                imageLoader.loadImage(image, message.getImageUrl(), getPayloadForImageLoader(message));
            }
            if (imageOverlay != null) imageOverlay.setSelected(isSelected());
        }

        /** The payload handed to the ImageLoader with the image url. */
        protected Object getPayloadForImageLoader(MESSAGE message) {
            return null;
        }
    }

    /** Date header row: the day of the messages below it, or a notice text the app put in the list. */
    public static class DefaultDateHeaderViewHolder extends ViewHolder<Object> {
        protected TextView text;

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
            text = itemView instanceof TextView ? (TextView) itemView : (TextView) find(itemView, "messageText");
        }

        @Override
        public void onBind(Object item) {
            // Items that are not dates are shown as their String.valueOf text, unlike ChatKit,
            // whose default header binds only dates through a settable formatter; dates here
            // always use the fixed d MMMM yyyy pattern.
            if (text != null) text.setText(item instanceof Date ? DateFormat.format("d MMMM yyyy", (Date) item) : String.valueOf(item));
        }
    }
}
