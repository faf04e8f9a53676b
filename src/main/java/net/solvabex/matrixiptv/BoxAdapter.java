/*
 * Feeds a list view from two parallel lists, one of times and one of programme titles, both read
 * at the same position, and highlights the row at currentPosition. The row count comes from
 * arrayTime alone, so arrayProgram must hold at least as many entries.
 */
package net.solvabex.matrixiptv;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedList;

public class BoxAdapter extends BaseAdapter {
    Context ctx;
    LayoutInflater ltInflater;
    LinkedList<String> arrayTime;
    LinkedList<String> arrayProgram;
    int currentPosition;

    BoxAdapter(Context context, LinkedList<String> arrayTime, LinkedList<String> arrayProgram, int currentPosition) {
        ctx = context;
        this.arrayTime = arrayTime;
        this.arrayProgram = arrayProgram;
        this.currentPosition = currentPosition;
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return arrayTime.size();
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return null;
    }

    // id по позиции
    @Override
    public long getItemId(int position) {
        return 0;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view = convertView;
        // Inflates only when the list has no recycled row to hand back.
        if (convertView == null) {
            ltInflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = ltInflater.inflate(R.layout.epg_list, null);
        }

        TextView tvEPGtime = view.findViewById(R.id.epg_time);
        tvEPGtime.setText(arrayTime.get(position));

        TextView tvEPGProgram = view.findViewById(R.id.epg_program);
        tvEPGProgram.setText(arrayProgram.get(position));

        // currentPosition is fixed at construction, so moving the highlight needs a new adapter,
        // or a field change followed by notifyDataSetChanged.
        if (currentPosition == position) {
            view.setBackgroundColor(Color.parseColor("#ed1565c0"));
        } else {
            // Recycled rows may still carry the highlight colour from an earlier position, so the
            // background is cleared for every other row.
            view.setBackground(null);
        }

        return view;
    }

}
