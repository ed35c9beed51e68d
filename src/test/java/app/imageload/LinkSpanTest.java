/*
 * Checks LinkSpan with a UrlHandler that records every URL it receives. A click must pass the
 * wrapped URLSpan's address to the handler exactly once. With the third argument false,
 * updateDrawState must leave the text without an underline.
 */
package app.imageload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class LinkSpanTest {

    @Test
    public void clickHandsTheLinkToTheHandlerAndTheFlagDecidesTheUnderline() {
        List<String> opened = new ArrayList<>();
        // The third argument is the underline flag; false here, so the paint's underline has to be
        // off after updateDrawState.
        LinkSpan span = new LinkSpan(new UrlHandler(url -> { opened.add(url); return Unit.INSTANCE; }),
                new URLSpan("https://example.org/faq"), false);

        span.onClick(new View(RuntimeEnvironment.getApplication()));
        TextPaint paint = new TextPaint();
        span.updateDrawState(paint);

        assertEquals(List.of("https://example.org/faq"), opened);
        assertFalse(paint.isUnderlineText());
    }
}
