package com.bs.doostino.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.bs.doostino.app.call.CallActivity
import com.bs.doostino.app.event.BlockEvent
import com.bs.doostino.app.event.ChatMessageEvent
import com.bs.doostino.app.event.ChatRoomRefresh
import com.bs.doostino.app.event.EndTypingEvent
import com.bs.doostino.app.event.FinishRegisteration
import com.bs.doostino.app.event.NewUserChangedEvent
import com.bs.doostino.app.event.PrivateChatRefreshEvent
import com.bs.doostino.app.event.ProfileLikeEvent
import com.bs.doostino.app.event.RefreshNoticeEvent
import com.bs.doostino.app.event.RemoveHistoryEvent
import com.bs.doostino.app.event.SMSEvent
import com.bs.doostino.app.event.SocketConnected
import com.bs.doostino.app.event.SocketDisconnected
import com.bs.doostino.app.event.StartTypingEvent
import com.bs.doostino.app.event.UserCreditEvent
import com.bs.doostino.app.model.AppSettingResponse
import com.bs.doostino.app.model.MessageModel
import com.bs.doostino.app.model.SocketMessage
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.std.ichat.app.R
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * The Application: binds SessionStore, starts Firebase, keeps the server settings of
 * service/app/settings and owns the realtime socket.
 *
 * The socket (ws://…/?token=<access token>) is opened while a session token is stored. What
 * arrives is posted on EventBus: a chat message as ChatMessageEvent; typing as
 * StartTypingEvent/EndTypingEvent; block/unblock as BlockEvent; a new chat request as
 * ChatRoomRefresh; a notice as RefreshNoticeEvent; every other chat frame (ack, error, edit,
 * delete, reaction, seen, typing, online/offline, newchat) as the SocketMessage itself, for the
 * open chat screen; call frames as MessageModel, an incoming offer starting CallActivity.
 */
class myApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        SessionStore.init(this)
        appContext = applicationContext
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this, FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setProjectId(getString(R.string.project_id))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .build()
            )
        }
        // The settings saved by the splash serve every screen until they are fetched again.
        val saved = SessionStore.getString("setting")
        if (saved.isNotEmpty()) {
            settings = Gson().fromJson(saved, object : TypeToken<MutableList<AppSettingResponse.Result>>() {}.type)
        }
        // The socket follows the session: each time a screen shows, it is opened, reopened or
        // closed to match the stored token.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = connect()
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        connect()
    }

    /** The settings under the names the older screens read them by; all answer from one list. */
    object Settings {
        @JvmStatic fun getSettingString(key: String): String = myApplication.getSettingString(key)
        @JvmStatic fun getInt(key: String): Int = myApplication.getSettingInt(key)
    }

    object Config {
        @JvmStatic fun getSettingInt(key: String): Int = myApplication.getSettingInt(key)
        @JvmStatic fun getInt(key: String): Int = myApplication.getSettingInt(key)
    }

    object ConfigCache {
        @JvmStatic fun get(key: String): String = myApplication.getSettingString(key)
        @JvmStatic fun getString(key: String): String = myApplication.getSettingString(key)
        @JvmStatic fun getInt(key: String): Int = myApplication.getSettingInt(key)
    }

    object RemoteSettings {
        @JvmStatic fun getSettingString(key: String): String = myApplication.getSettingString(key)
    }

    object config {
        @JvmStatic fun getValue(key: String): String = myApplication.getSettingString(key)
    }

    /** The realtime socket. */
    object Connection {
        /** Sends one JSON frame; false when no socket is open. */
        @JvmStatic fun sendRawMessage(json: String): Boolean = socket?.send(json) ?: false
        @JvmStatic fun getSettingInt(key: String): Int = myApplication.getSettingInt(key)
    }

    companion object {
        lateinit var appContext: Context

        /** The id the server gave this socket connection. */
        @JvmField
        var connectionId: String = ""

        @JvmField
        @Volatile
        var isConnected: Boolean = false

        /** The server settings of service/app/settings; values are Doubles or Strings. */
        @JvmStatic
        var settings: MutableList<AppSettingResponse.Result>? = null

        private val gson = Gson()
        private val client = OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build()
        private val handler = Handler(Looper.getMainLooper())
        private var socket: WebSocket? = null
        private var socketToken: String? = null
        private val CALLS = setOf(
            "offer_received", "answer_received", "ice_candidate", "cancel_call_received",
            "reject_call_received", "call_response"
        )

        @JvmStatic
        fun getSetting(key: String): String = getSettingString(key)

        @JvmStatic
        fun getConfigValue(key: String): String = getSettingString(key)

        /** The setting as text, "" when absent; whole numbers read without a decimal point. */
        @JvmStatic
        fun getSettingString(key: String): String {
            val value = find(key) ?: return ""
            if (value is Number && value.toDouble() == Math.floor(value.toDouble())) return value.toLong().toString()
            return value.toString()
        }

        /** The setting as a number, 0 when absent or not a number. */
        @JvmStatic
        fun getSettingInt(key: String): Int {
            val value = find(key)
            return when (value) {
                is Number -> value.toInt()
                is String -> value.trim().toDoubleOrNull()?.toInt() ?: 0
                is Boolean -> if (value) 1 else 0
                else -> 0
            }
        }

        @JvmStatic
        fun getSettingBoolean(key: String): Boolean {
            val value = find(key)
            return when (value) {
                is Boolean -> value
                is String -> value == "true" || getSettingInt(key) != 0
                else -> getSettingInt(key) != 0
            }
        }

        @JvmStatic
        fun isConfigEnabled(key: String): Boolean = getSettingInt(key) == 1

        private fun find(key: String): Any? = settings?.firstOrNull { it.key == key }?.value

        /** Sends a call signalling message to its target over the socket. */
        @JvmStatic
        fun sendMessage(message: MessageModel) {
            Connection.sendRawMessage(gson.toJson(message))
        }

        /**
         * Opens the socket with the stored access token. A socket of another token (the session
         * ended or changed) is closed first; with no token none is opened.
         */
        @JvmStatic
        @Synchronized
        fun connect() {
            val token = SessionStore.getToken(appContext)?.token
            if (socket != null && token == socketToken) return
            socket?.let {
                socket = null
                it.close(1000, null)
                if (isConnected) {
                    isConnected = false
                    EventBus.getDefault().post(SocketDisconnected())
                }
            }
            if (token == null) return
            val url = appContext.getString(R.string.socket) + "?token=" + token
            socketToken = token
            socket = client.newWebSocket(Request.Builder().url(url).build(), Listener())
        }

        @Synchronized
        private fun dropped(ws: WebSocket) {
            if (socket !== ws) return
            socket = null
            val wasConnected = isConnected
            isConnected = false
            if (wasConnected) EventBus.getDefault().post(SocketDisconnected())
            // Tried again a little later; a refreshed token is picked up then.
            handler.postDelayed({ connect() }, 5000)
        }

        private fun receive(text: String) {
            val type = try {
                JsonParser.parseString(text).asJsonObject.get("type")?.asString
            } catch (e: Exception) {
                return
            } ?: return
            val bus = EventBus.getDefault()
            if (type in CALLS) {
                val model = gson.fromJson(text, MessageModel::class.java)
                if (type == "offer_received") {
                    appContext.startActivity(
                        Intent(appContext, CallActivity::class.java)
                            .putExtra("model", model)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } else {
                    bus.post(model)
                }
                return
            }
            val message = gson.fromJson(text, SocketMessage::class.java)
            when (type) {
                "connected" -> {
                    connectionId = message.value ?: ""
                    isConnected = true
                    bus.post(SocketConnected())
                    return
                }
                "message" -> {
                    bus.post(ChatMessageEvent(message))
                    return
                }
                "starttyping" -> bus.post(StartTypingEvent())
                "stoptyping" -> bus.post(EndTypingEvent())
                "block", "unblock" -> bus.post(BlockEvent())
                "newchat" -> bus.post(ChatRoomRefresh())
                "notice" -> {
                    bus.post(RefreshNoticeEvent())
                    return
                }
                // their screens change views straight from the event: it is delivered on the main thread
                "requests" -> handler.post { bus.post(PrivateChatRefreshEvent(message.count)) }
                "removehistory" -> bus.post(RemoveHistoryEvent(message.chatId ?: ""))
                "sms" -> bus.post(SMSEvent(message.message ?: ""))
                "like" -> bus.post(ProfileLikeEvent())
                "credit" -> {
                    // the frame carries the new coin count (count); the main screen shows the stored user's
                    SessionStore.getUser(appContext)?.let { it.credit = message.count; SessionStore.saveUser(it) }
                    handler.post { bus.post(UserCreditEvent()) }
                }
                "newuser" -> bus.post(NewUserChangedEvent())
                "registered" -> bus.post(FinishRegisteration())
                "pong" -> return
            }
            bus.post(message)
        }

        private class Listener : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                // A frame that can't be handled is dropped; the connection stays open.
                try {
                    receive(text)
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
                dropped(webSocket)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = dropped(webSocket)

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = dropped(webSocket)
        }
    }
}
