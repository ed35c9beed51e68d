/*
 * Room DAO that saves and reads chat senders in the senders table. insert wraps a private
 * EntityInsertionAdapter in a transaction. That adapter's INSERT OR REPLACE binds the thirteen
 * Sender fields in column order. getUser runs a one-parameter query and maps the first row back
 * into a Sender, or returns null when no row matches. Flags round-trip as integers 1 and 0.
 * Nullable strings, dates and versions round-trip as SQL NULL.
 */
package app.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.bs.doostino.app.db.SenderDao
import com.bs.doostino.app.model.ChatHistory

class SenderDaoImpl(private val database: RoomDatabase) : SenderDao {

    /**
     * Created once per DAO; its compiled insert statement is reused across calls.
     */
    private val insertionAdapter = SenderInsertionAdapter(database)

    override fun insert(sender: ChatHistory.Sender) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        // setTransactionSuccessful is reached only if the insert didn't throw. endTransaction in
        // finally then commits, or rolls back if that call was skipped.
        try {
            insertionAdapter.insert(sender)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getUser(senderId: String?): ChatHistory.Sender? {
        // Borrows a pooled query with one bind slot; the finally block releases it.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM senders WHERE senderId = ? ", 1)
        // A null id is bound as NULL, and senderId = NULL is never true in SQL, so getUser(null)
        // returns null.
        if (senderId == null) statement.bindNull(1) else statement.bindString(1, senderId)
        
        database.assertNotSuspendingTransaction()
        val cursor = database.query(statement, null)
        try {
            // Column positions are looked up by name before any row is read. getColumnIndexOrThrow
            // throws if the table lacks any of these columns.
            val indices = mapOf(
                "senderId" to CursorUtil.getColumnIndexOrThrow(cursor, "senderId"),
                "gender" to CursorUtil.getColumnIndexOrThrow(cursor, "gender"),
                "name" to CursorUtil.getColumnIndexOrThrow(cursor, "name"),
                "picture" to CursorUtil.getColumnIndexOrThrow(cursor, "picture"),
                "picture64" to CursorUtil.getColumnIndexOrThrow(cursor, "picture64"),
                "picture256" to CursorUtil.getColumnIndexOrThrow(cursor, "picture256"),
                "vip" to CursorUtil.getColumnIndexOrThrow(cursor, "vip"),
                "admin" to CursorUtil.getColumnIndexOrThrow(cursor, "admin"),
                "isRestrict" to CursorUtil.getColumnIndexOrThrow(cursor, "isRestrict"),
                "isActive" to CursorUtil.getColumnIndexOrThrow(cursor, "isActive"),
                "isVerify" to CursorUtil.getColumnIndexOrThrow(cursor, "isVerify"),
                "addedDate" to CursorUtil.getColumnIndexOrThrow(cursor, "addedDate"),
                "version" to CursorUtil.getColumnIndexOrThrow(cursor, "version")
            )

            // Only the first matching row is read; with no match, moveToFirst is false and the
            // result is null.
            return if (cursor.moveToFirst()) {
                ChatHistory.Sender().apply {
                    this.senderId = if (cursor.isNull(indices["senderId"]!!)) null else cursor.getString(indices["senderId"]!!)
                    this.gender = if (cursor.isNull(indices["gender"]!!)) null else cursor.getString(indices["gender"]!!)
                    this.name = if (cursor.isNull(indices["name"]!!)) null else cursor.getString(indices["name"]!!)
                    this.picture = if (cursor.isNull(indices["picture"]!!)) null else cursor.getString(indices["picture"]!!)
                    this.picture64 = if (cursor.isNull(indices["picture64"]!!)) null else cursor.getString(indices["picture64"]!!)
                    this.picture256 = if (cursor.isNull(indices["picture256"]!!)) null else cursor.getString(indices["picture256"]!!)
                    // Any nonzero value reads as true, e.g. a stored 1 gives true and a stored 0
                    // gives false.
                    this.isVip = cursor.getInt(indices["vip"]!!) != 0
                    this.isAdmin = cursor.getInt(indices["admin"]!!) != 0
                    this.isRestrict = cursor.getInt(indices["isRestrict"]!!) != 0
                    this.isActive = cursor.getInt(indices["isActive"]!!) != 0
                    this.isVerify = cursor.getInt(indices["isVerify"]!!) != 0
                    // addedDate and version keep NULL as null instead of 0.
                    this.addedDate = if (cursor.isNull(indices["addedDate"]!!)) null else cursor.getLong(indices["addedDate"]!!)
                    this.version = if (cursor.isNull(indices["version"]!!)) null else cursor.getInt(indices["version"]!!)
                }
            } else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * EntityInsertionAdapter.insert takes the statement built from createQuery, fills it through
     * bind and executes it.
     */
    private class SenderInsertionAdapter(database: RoomDatabase) :
        EntityInsertionAdapter<ChatHistory.Sender>(database) {
        override fun createQuery(): String {
            // INSERT OR REPLACE deletes any row that clashes on a primary key or unique column and
            // then inserts this one, so saving a known sender again updates it. SQLite ignores
            // case in table names, so Senders here and senders in getUser name the same table.
            return "INSERT OR REPLACE INTO `Senders` (`senderId`,`gender`,`name`,`picture`,`picture64`,`picture256`,`vip`,`admin`,`isRestrict`,`isActive`,`isVerify`,`addedDate`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

        override fun bind(statement: SupportSQLiteStatement, sender: ChatHistory.Sender) {
            // Bind indexes start at 1 and must follow the column list in createQuery.
            if (sender.senderId == null) statement.bindNull(1) else statement.bindString(1, sender.senderId)
            if (sender.gender == null) statement.bindNull(2) else statement.bindString(2, sender.gender)
            if (sender.name == null) statement.bindNull(3) else statement.bindString(3, sender.name)
            if (sender.picture == null) statement.bindNull(4) else statement.bindString(4, sender.picture)
            if (sender.picture64 == null) statement.bindNull(5) else statement.bindString(5, sender.picture64)
            if (sender.picture256 == null) statement.bindNull(6) else statement.bindString(6, sender.picture256)
            // Booleans are written as 1L or 0L, which getUser reads back through != 0.
            statement.bindLong(7, if (sender.isVip) 1L else 0L)
            statement.bindLong(8, if (sender.isAdmin) 1L else 0L)
            statement.bindLong(9, if (sender.isRestrict) 1L else 0L)
            statement.bindLong(10, if (sender.isActive) 1L else 0L)
            statement.bindLong(11, if (sender.isVerify) 1L else 0L)
            if (sender.addedDate == null) statement.bindNull(12) else statement.bindLong(12, sender.addedDate)
            if (sender.version == null) statement.bindNull(13) else statement.bindLong(13, sender.version.toLong())
        }
    }
}
