/*
 * Checks NumberTypeAdapter, registered for both Integer and Double in a Gson built here. The test
 * reads small JSON objects into Candidate and looks at the one field each object fills.
 */
package app.call.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/** The lenient numbers of the call screen's Gson (an ICE candidate's line index arrives as 0, 0.0 or "0"). */
public class NumberTypeAdapterTest {
    /**
     * Boxed fields, so a null or empty value can stay null instead of becoming 0.
     */
    private static class Candidate {
        Integer sdpMLineIndex;
        Double level;
    }

    private final Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class, new NumberTypeAdapter())
            .registerTypeAdapter(Double.class, new NumberTypeAdapter()).create();

    private Candidate read(String json) {
        return gson.fromJson(json, Candidate.class);
    }

    @Test
    public void numbersAndNumericTextsAreRead() {
        // A decimal 1.0 must come back as the integer 1, and a quoted number with spaces around it
        // is expected to be read as 2.
        assertEquals(Integer.valueOf(1), read("{\"sdpMLineIndex\":1.0}").sdpMLineIndex);
        assertEquals(Integer.valueOf(2), read("{\"sdpMLineIndex\":\" 2 \"}").sdpMLineIndex);
        assertEquals(2.5, read("{\"level\":\"2.5\"}").level, 0);
    }

    @Test
    public void nullAndEmptyTextGiveNoNumber() {
        assertNull(read("{\"sdpMLineIndex\":null}").sdpMLineIndex);
        // An empty string gives null, not 0 and not a parse error.
        assertNull(read("{\"sdpMLineIndex\":\"\"}").sdpMLineIndex);
    }
}
