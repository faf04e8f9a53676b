/*
 * Builds channel rows from a list of labels and a parallel list of channel ids. Each row shows the
 * label and an icon that Picasso loads from a URL built from the id. It also shows a favourite
 * marker when the label, stripped of any numbered prefix, is among the favourite names read from
 * DBHelper in the constructor.
 */
package net.solvabex.matrixiptv;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class ChannelListAdapter extends ArrayAdapter<String> {
    private final String TAG = "channelListAdapetLog";
    private Context cntxt;
    private List<String> labels;
    private LinkedList<String> idNumbers;
    private File directory;
    private String name;
    private LinkedList<String> playlistNames = new LinkedList<>();
    private DBHelper dbHelper;
    private File file;
    private int locPosition;

    public ChannelListAdapter(Context context, int resource, LinkedList<String> idNumbers, List<String> labels) {
        super(context, resource, labels);
        this.cntxt = context;
        this.labels = labels;
        this.idNumbers = idNumbers;
        directory = context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/icons");
        dbHelper = new DBHelper(getContext());
        playlistNames = dbHelper.getFavouriteNames();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call and convertView is ignored, so the favourite icon
        // never inherits visibility from another channel's row.
        View item = layoutInflater.inflate(R.layout.channel_list, parent, false);

        TextView channelSignTextView = item.findViewById(R.id.channelSignTextView);
        channelSignTextView.setText(labels.get(position));


        // idNumbers may be shorter than labels; positions past its end get no icon.
        if (idNumbers.size() > position) {
            ImageView channelIcon = item.findViewById(R.id.channelIcon);
            String url = "http://iptv.example/server/icons/" + idNumbers.get(position) + ".png";
            Picasso.get().load(url).into(channelIcon);
        }

        ImageView favIcon = item.findViewById(R.id.favIcon);
        name = labels.get(position);
        Log.d(TAG, "name: " + name);
        Log.d(TAG, "length: " + name.length());

        locPosition = name.indexOf(". ");
        Log.d(TAG, "position: " + locPosition);
        // Strips a prefix ending in ". ": for "12. News" the index is 2, so the compared name
        // becomes "News". With no separator, or one at the very end as in "Sport. " (5 + 2 = 7,
        // the length), the whole label is compared.
        if (locPosition == -1 || locPosition + 2 >= name.length()) {
            if (playlistNames.contains(name)) {
                favIcon.setVisibility(View.VISIBLE);
            }
        } else {
            com.google.android.exoplayer2.util.Log.d(TAG, String.valueOf(locPosition));
            name = name.substring(locPosition + 2, name.length());
            com.google.android.exoplayer2.util.Log.d(TAG, name);
            if (playlistNames.contains(name)) {
                favIcon.setVisibility(View.VISIBLE);
            }
        }


        Log.d(TAG, "getView: " + position);
        return item;
    }

}
