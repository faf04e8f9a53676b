/*
 * Reads the bundled playlist into four parallel lists and shows them as a numbered channel list.
 * Tapping a channel fills a second list with that channel's guide from EpgXmlParser, and a long
 * press toggles the channel as a favourite in DBHelper and rebuilds the list. Without an active
 * connection the screen hands over to ConnectionActivity and returns before any view, list or
 * receiver is set up. A receiver registered for the app's own broadcast action finishes the screen
 * when the stop extra arrives, and onDestroy unregisters that receiver.
 */
package net.solvabex.matrixiptv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Main screen: the channel list of the shipped playlist and the guide of the chosen channel.
 * A long press marks or unmarks a favourite. Closes when BootCompletedService reports screen off.
 */
public class IPTVActivity extends AppCompatActivity {
    private final String TAG = "iptvActivityLog";
    private ListView lvMain;
    private ListView epgListView;
    /**
     * The four lists are parallel: index i in each one describes the same playlist entry, so a
     * list position from either listener indexes all of them. Only readPlaylist appends to these
     * lists.
     */
    private LinkedList<String> idNumbers = new LinkedList<>();
    private LinkedList<String> names = new LinkedList<>();
    private LinkedList<String> labels = new LinkedList<>();
    private LinkedList<String> urls = new LinkedList<>();
    private DBHelper dbHelper;
    private BroadcastReceiver stopReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Null network info counts as offline. The early return leaves lvMain unset and
        // stopReceiver null, which is why onDestroy checks stopReceiver before unregistering.
        if (networkInfo == null || !networkInfo.isConnected()) {
            startActivity(new Intent(this, ConnectionActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        dbHelper = new DBHelper(this);
        // readPlaylist must run before showChannels and the icon download, because both of them
        // take idNumbers as already filled.
        readPlaylist();
        lvMain = findViewById(R.id.lvMain);
        epgListView = findViewById(R.id.epgListView);
        showChannels();
        new IconChannelDownloader().getAllIcons(this, idNumbers);

        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result holds times at index 0 and titles at index 1; the last element of
                // index 2 is the on-air position as text, and it drives both the highlight and the
                // scroll position.
                ArrayList<LinkedList<String>> epg = new EpgXmlParser().parseXmlToArray(idNumbers.get(position));
                int current = Integer.parseInt(epg.get(2).getLast());
                epgListView.setAdapter(new BoxAdapter(IPTVActivity.this, epg.get(0), epg.get(1), current));
                epgListView.setSelection(current);
            }
        });
        lvMain.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                String name = names.get(position);
                // Favourites are keyed by the bare channel name, not by the id or the numbered
                // label.
                if (dbHelper.checkFavouriteChannel(name)) {
                    dbHelper.deleteFavChannel(name);
                } else {
                    dbHelper.insertFavouriteChannel(name, urls.get(position));
                }
                // A new adapter reads the favourites again but resets the scroll, so setSelection
                // brings the pressed row back into view.
                showChannels();
                lvMain.setSelection(position);
                return true;
            }
        });

        stopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra stored under the key action_stop_app must hold that same text; any
                // other broadcast on this action is ignored.
                if ("action_stop_app".equals(intent.getStringExtra("action_stop_app"))) {
                    Log.d(TAG, "onReceive: screen off, closing");
                    finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter("net.solvabex.matrixiptv.broadcast");
        // From API 33 a receiver registered at run time must state whether it is exported;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stopReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stopReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopReceiver is null when onCreate returned early for lack of a network.
        if (stopReceiver != null) {
            unregisterReceiver(stopReceiver);
        }
    }

    // Favourites are read when the adapter is made, so a new one shows the stars as stored.
    private void showChannels() {
        lvMain.setAdapter(new ChannelListAdapter(this, R.layout.channel_list, idNumbers, labels));
    }

    /**
     * Reads assets/playlist.m3u: an "#EXTINF:-1 tvg-id="<id>",<name>" line, then the stream URL.
     */
    private void readPlaylist() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("playlist.m3u"), "UTF-8"))) {
            // id and name carry over from the last #EXTINF line to the URL line after it, so a URL
            // with no #EXTINF before it gets empty strings.
            String line, id = "", name = "";
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXTINF")) {
                    // For '#EXTINF:-1 tvg-id="101",News 24' this yields 101. If there is no tvg-id
                    // the pattern does not match, and replaceAll returns the whole line as the id.
                    id = line.replaceAll(".*tvg-id=\"([^\"]*)\".*", "$1");
                    // The name is the text after the first comma that follows the last quote. In
                    // the example, that comma comes right after the quote closing 101, which gives
                    // "News 24". With no quote the search starts at index 0, and with no comma the
                    // whole line becomes the name.
                    name = line.substring(line.indexOf(',', line.lastIndexOf('"')) + 1).trim();
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    idNumbers.add(id);
                    names.add(name);
                    // The number is the list size after the add, so the first entry is labelled
                    // "1. News 24".
                    labels.add(names.size() + ". " + name);
                    urls.add(line);
                }
            }
        } catch (IOException e) {
            // On a read error the lists keep whatever was read before the failure, possibly
            // nothing, and the screen shows only that.
            Log.e(TAG, "readPlaylist: " + e.toString());
        }
    }
}
