/*
 * Shows a list of bedroom labels, each as a row with a checkbox. The checked state of each row is
 * not kept in the adapter: it is written to and read from SingeltonBedrooms by list position, so
 * the selection outlives the adapter and its rows. getView reuses recycled rows through a
 * ViewHolder stored in the view's tag, sets the label, installs a listener that records changes,
 * and then sets the checkbox from the stored state.
 */
package com.solsalio.realestate.NewProjects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solsalio.realestate.R;

import java.util.ArrayList;

public class AdapterBedroom extends BaseAdapter {

    ArrayList<String> listBedrooms;
    Context context;
    boolean[] isChecked;
    public class ViewHolder
    {
        TextView textViewBedroom;
        CheckBox checkBoxBedroom;
    }


    public  AdapterBedroom(ArrayList<String> listBedroom,Context context)
    {
        this.context = context;
        this.listBedrooms = listBedroom;
        isChecked =new boolean[listBedroom.size()];

    }

    @Override
    public int getCount() {
        return listBedrooms.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, so a caller wanting a row's label has to index listBedrooms with the
        // position itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // A new row is inflated only when the list has no recycled view to hand over; otherwise
        // its cached holder is reused and no lookups are needed.
        if(convertView==null)
        {
            viewHolder = new ViewHolder();



            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_bedroom, parent,false);
            viewHolder.textViewBedroom = (TextView)convertView.findViewById(R.id.textViewBedroom);
            viewHolder.checkBoxBedroom = (CheckBox)convertView.findViewById(R.id.checkBoxBedroom);

            convertView.setTag(viewHolder);
        }
        else {

            viewHolder = (ViewHolder)convertView.getTag();
        }

        viewHolder.textViewBedroom.setText(listBedrooms.get(position));



        // The new listener must be installed before setChecked below. On a recycled row,
        // setChecked fires whatever listener is attached. If the row moved from position 0 to
        // position 3, the old listener would store position 3's state under position 0. With the
        // new listener in place, the same value is just written back to position 3.
        viewHolder.checkBoxBedroom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getInstance's result is discarded; the state is stored through the static setBhk
                // keyed by this row's position.
                SingeltonBedrooms.getInstance();
                SingeltonBedrooms.setBhk(position,isChecked);

            }
        });

        SingeltonBedrooms.getInstance();
        viewHolder.checkBoxBedroom.setChecked(SingeltonBedrooms.isBhk(position));

        return convertView;
    }
}
