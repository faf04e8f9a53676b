/*
 * Fetches a channel's programme guide as XML for today and tomorrow and turns it into lists for
 * display. parseXmlToArray works out the two day strings, runs the Download task for each day and
 * waits on its result. It then hands each body to stringToArray, which reads epg_item elements and
 * appends to the shared timeList, progList and epgList fields. findCurrentProgram runs once per
 * item to mark the programme airing now and record its position. Each call to parseXmlToArray
 * starts those lists and position afresh.
 */
package net.solvabex.matrixiptv;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class EpgXmlParser {
    private String TAG = "EpgXmlParser_TAG";
    private StringBuilder line;
    private XmlPullParserFactory factory;
    private XmlPullParser parser;
    private String epgResult;
    private LinkedList<String> epgList;
    private LinkedList<String> timeList;
    private LinkedList<String> progList;
    private ArrayList<LinkedList<String>> array;
    private String date, firstDate, secondDate;
    private String timeLong, time_toLong;
    private int position;

    /**
     * AsyncTask that GETs the guide for one day and channel; params[0] must be the day string and
     * params[1] the channel id, in that order.
     */
    private class Download extends AsyncTask<String, Void, String> {
        private StringBuilder xmlResult = new StringBuilder();
        private URL url = null;
        private HttpURLConnection connection = null;

        @Override
        protected String doInBackground(String... params) {
            String day = params[0];
            String ch_id = params[1];
            try {
                url = new URL("http://tv-provider.example/samsung/epg.php?ch_id=" + ch_id + "&day=" + day);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                InputStreamReader in = new InputStreamReader(connection.getInputStream());
                BufferedReader reader = new BufferedReader(in);
                String line;
                // readLine drops line terminators, so the returned body is the whole response
                // joined without newlines, which the XML parser does not need.
                while ((line = reader.readLine()) != null) {
                    xmlResult.append(line);
                }
                // A cancelled task returns null instead of the body.
                if (isCancelled())
                    return null;
                connection.disconnect();
                connection = null;
                url = null;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.d(TAG, "doInBackground: " + e.toString());
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, "doInBackground: " + e.toString());
            } finally {
                if (connection != null) connection.disconnect();
            }
            // On a URL or IO error the catch blocks only log, so whatever was read before the
            // error is returned, possibly an empty string.
            return xmlResult.toString();
        }
    }

    /**
     * Returns three lists: index 0 holds start times, index 1 programme names and index 2 display
     * lines. epgList also holds a header before each day and, as its last entry, the position as a
     * string. timeList and progList have no headers, so their indexes are offset from those of
     * epgList.
     */
    public ArrayList<LinkedList<String>> parseXmlToArray(String channel) {
        epgList = new LinkedList<>();
        timeList = new LinkedList<>();
        progList = new LinkedList<>();
        position = 0;
        // df uses the device's default time zone, and df.format receives only the instant, so the
        // calendar's zone settings do not change firstDate.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTimeZone(TimeZone.getTimeZone("London"));
        firstDate = df.format(calendar.getTime());
        try {
            // Parsing firstDate back yields midnight of that day, so the one-day add below lands
            // on the next date.
            calendar.setTime(Objects.requireNonNull(df.parse(firstDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, 1);
        secondDate = df.format(calendar.getTime());

        try {
            epgList.add("СЕГОДНЯ:\n" + firstDate);
            // get() blocks until the task finishes, so today's items are appended after the today
            // header and before the tomorrow header.
            epgResult = new Download().execute(firstDate, channel).get();
            stringToArray(epgResult);
            epgList.add("ЗАВТРА:\n" + secondDate);
            epgResult = new Download().execute(secondDate, channel).get();
            stringToArray(epgResult);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        array = new ArrayList<>();
        // position goes last, so callers read it from the end of the third list; it stays 0 when
        // no item spans the current time.
        epgList.add(String.valueOf(position));
        array.add(timeList);
        array.add(progList);
        array.add(epgList);
        return array;
    }

    /**
     * Input is epoch seconds as text, and appending "000" turns it into milliseconds, e.g. "90"
     * becomes 90000. The result is HH:mm in timeFormat's default zone, and it is also stored in
     * the date field.
     */
    private String stringToTime(String times) {
        times = times.concat("000");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTimeZone(TimeZone.getTimeZone("London"));
        c.setTimeInMillis(Long.parseLong(times));
        date = timeFormat.format(c.getTime());
        return date;
    }

    /**
     * A programme is current when now lies in [from, to] inclusive, both given as epoch seconds.
     * position is then set to epgList.size() - 1 before the item's own line is appended, so it
     * holds the index one below where that line lands.
     */
    private String findCurrentProgram(String time_from, String time_to) {
        String timeFrom = time_from.concat("000");
        String timeTo = time_to.concat("000");
        long longTimeFrom = Long.parseLong(timeFrom);
        long longTimeTo = Long.parseLong(timeTo);
        long timeCurrent = System.currentTimeMillis();
        String currentEpg = "";
        if (timeCurrent >= longTimeFrom && timeCurrent <= longTimeTo) {
            currentEpg = "СЕЙЧАС:\n";
            position = epgList.size() - 1;
        }
        return currentEpg;
    }

    private void stringToArray(String s) throws XmlPullParserException, IOException {
        line = new StringBuilder();
        try {
            factory = XmlPullParserFactory.newInstance();
            parser = factory.newPullParser();
            parser.setInput(new StringReader(s));
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        boolean item = false;
        // text keeps only the latest TEXT event, so at a closing name, time or time_to tag it
        // holds that element's content.
        String aTime = "", aName = "", text = "";
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            String tag = parser.getName();
            switch (parser.getEventType()) {
                case XmlPullParser.START_TAG:
                    if ("epg_item".equalsIgnoreCase(tag)) {
                        item = true;
                    }
                    break;
                case XmlPullParser.TEXT:
                    text = parser.getText();
                    break;
                case XmlPullParser.END_TAG:
                    if (item) {
                        if ("epg_item".equalsIgnoreCase(tag)) {
                            // timeLong and time_toLong are fields holding the last time and
                            // time_to seen, so an item without them uses the values from an
                            // earlier item.
                            line.append(findCurrentProgram(timeLong, time_toLong) + aTime + " - " + aName);
                            timeList.add(aTime);
                            aName = aName.trim();
                            progList.add(aName);
                            epgList.add(String.valueOf(line));
                            line = new StringBuilder();
                            item = false;
                        } else {
                            switch (tag) {
                                case "name":
                                    aName = text;
                                    break;
                                case "time":
                                    timeLong = text;
                                    aTime = stringToTime(text);
                                    break;
                                case "time_to":
                                    time_toLong = text;
                                    // The formatted time_to result is discarded; only time_toLong
                                    // feeds findCurrentProgram.
                                    stringToTime(text);
                                    break;
                            }
                        }
                    }
                    break;
            }
            parser.next();
        }
    }
}
