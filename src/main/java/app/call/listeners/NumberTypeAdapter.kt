package app.call.listeners

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads numbers leniently: a JSON number or a numeric string, "0.0" included. A whole value that
 * fits an Int comes back as Int, any other as Double; null and an empty string give null.
 */
class NumberTypeAdapter : TypeAdapter<Number>() {
    override fun write(out: JsonWriter, value: Number?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): Number? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val text = reader.nextString().trim()
        if (text.isEmpty()) return null
        val number = text.toDouble()
        val whole = number.toInt()
        return if (whole.toDouble() == number) whole else number
    }
}
