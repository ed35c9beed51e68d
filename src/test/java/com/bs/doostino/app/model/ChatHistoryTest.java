package com.bs.doostino.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Date;

public class ChatHistoryTest {

    @Test
    public void aFileMessageGivesItsImageUrlAndNoTextAndAReadUtcDate() {
        ChatHistory image = new Gson().fromJson("{\"id\":\"m1\",\"message\":{\"type\":\"image\",\"url\":\"uploads/a.png\"},"
                + "\"regDate\":\"1970-01-02 00:00:01\",\"myReaction\":{\"reaction\":\"like\"}}", ChatHistory.class);
        assertEquals("uploads/a.png", image.getImageUrl());
        assertNull(image.getText());
        assertEquals(new Date(86_401_000L), image.getCreatedAt());
        assertEquals("like", image.getMyReaction());

        ChatHistory voice = new Gson().fromJson("{\"message\":{\"type\":\"voice\",\"url\":\"uploads/v.mp3\"},\"regDate\":\"bad\"}", ChatHistory.class);
        assertNull(voice.getImageUrl());
        assertEquals(new Date(0), voice.getCreatedAt());
        assertNull(voice.getMyReaction());

        voice.setText("hi");
        assertEquals("hi", voice.getText());
        assertNull(voice.getImageUrl());
    }
}
