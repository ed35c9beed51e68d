package com.bs.doostino.app.event

import com.bs.doostino.app.model.SocketMessage

/* Events posted on the EventBus; screens subscribe to the ones they react to. */

/** Close every screen of the task. */
class AppExitEvent

/** A block list changed: the chat list reloads. */
class BlockEvent

/** A chat message arrived over the socket; data.chatId names its room. */
class ChatMessageEvent(val data: SocketMessage)

/** The chat rooms changed: the chat list reloads. */
class ChatRoomRefresh

class StartTypingEvent

class EndTypingEvent

/** Sign-up finished: the splash closes. */
class FinishRegisteration

/** Reload the signed-in user's profile; onlyProfile asks for the profile alone. */
class LoadProfileEvent(private val onlyProfile: Boolean = false) {
    fun onlyProfile() = onlyProfile
}

/** The new-users list changed. */
class NewUserChangedEvent

/** requestCount private-chat requests are waiting. */
class PrivateChatRefreshEvent(val requestCount: Int)

/** Someone liked the user's profile. */
class ProfileLikeEvent

/** New notices may be waiting. */
class RefreshNoticeEvent

/** The history of chat chatId was removed. */
class RemoveHistoryEvent(val chatId: String)

/** A verification SMS arrived with this text. */
class SMSEvent(val message: String)

class SocketConnected

class SocketDisconnected

/** The user's credit changed; the stored user holds the new value. */
class UserCreditEvent
