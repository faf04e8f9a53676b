/*
 * Runs EpgXmlParser against the provider from ProviderRule, with AsyncTask work run inline so
 * parseXmlToArray returns with the lists filled. Checks the three lists it returns: plain start
 * times, plain titles, and display lines. The display lines carry headers for today and tomorrow,
 * exactly one on-air mark, and the on-air index as the last element.
 */
package net.solvabex.matrixiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
public class EpgXmlParserTest {
    @Rule
    public ProviderRule provider = new ProviderRule();

    @Before
    public void runBackgroundTasksInline() {
        // Tasks run on the calling thread, so no waiting is needed after the parse call.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void dayHeadersFramePlainListsAndOnAirLineIsMarkedAndCounted() {
        ArrayList<LinkedList<String>> epg = new EpgXmlParser().parseXmlToArray("103");
        assertEquals(Arrays.asList("00:00", "06:00", "11:00", "14:00", "17:00", "20:00"), epg.get(0).subList(0, 6));
        assertEquals(Arrays.asList("Lullabies", "Cartoons", "Puppet Show"), epg.get(1).subList(0, 3));
        // The titles list holds 12 entries, today's and tomorrow's together.
        assertEquals(12, epg.get(1).size());

        LinkedList<String> lines = epg.get(2);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        // A header holds the day word, a newline and the UTC date as yyyyMMdd.
        assertEquals("СЕГОДНЯ:\n" + today.format(DateTimeFormatter.BASIC_ISO_DATE), lines.get(0));
        // Index 0 is today's header and 1 to 6 are today's six programmes, so tomorrow's header is
        // at 7 and its first programme at 8.
        assertEquals("ЗАВТРА:\n" + today.plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE), lines.get(7));
        // Entries read "time - title"; removing a possible on-air prefix keeps the check
        // independent of the clock.
        assertEquals("00:00 - Lullabies", lines.get(8).replace("СЕЙЧАС:\n", ""));
        int onAir = Integer.parseInt(lines.getLast());
        // The on-air line is today's, one slot after its index in the plain lists for the header.
        assertTrue(lines.get(onAir + 1).startsWith("СЕЙЧАС:\n" + epg.get(0).get(onAir) + " - " + epg.get(1).get(onAir)));
        assertEquals(1, lines.stream().filter(line -> line.startsWith("СЕЙЧАС:")).count());
    }

    @Test
    public void ioErrorLeavesGuideEmpty() {
        // Tearing the provider down first makes the fetch fail with an I/O error.
        provider.after();
        ArrayList<LinkedList<String>> epg = new EpgXmlParser().parseXmlToArray("101");
        assertTrue(epg.get(0).isEmpty());
        assertTrue(epg.get(1).isEmpty());
        // Even on error the last list ends with "0", so a caller parsing the on-air index gets 0.
        assertEquals("0", epg.get(2).getLast());
    }
}
