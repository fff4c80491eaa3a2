/*
 * Shows property type labels as checkbox rows, keeping each row's checked state in SingeltonType
 * by list position rather than in the adapter. getView reuses recycled rows via a ViewHolder in
 * the view's tag. It installs a listener that writes changes to the store, sets the label text,
 * and then restores the checkbox from the stored value. It inflates the same list_item_type layout
 * as the commercial type list but keeps its selections in a separate store.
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

public class AdapterType extends BaseAdapter {
    ArrayList<String> listType;
    Context context;
    boolean[] isChecked;


    public class ViewHolder
    {

        TextView textViewType;
        CheckBox checkBoxType;
    }

    public AdapterType( ArrayList<String> listType,Context context)
    {
        this.context=context;
        this.listType = listType;

        isChecked =new boolean[listType.size()];
    }

    @Override
    public int getCount() {
        return listType.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item; the label has to be read from listType by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if(convertView==null)
        {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView =layoutInflater.inflate(R.layout.list_item_type, parent,false);
            viewHolder = new ViewHolder();


            viewHolder.textViewType = (TextView)convertView.findViewById(R.id.textViewType);

            viewHolder.checkBoxType = (CheckBox)convertView.findViewById(R.id.checkBoxType);

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Replacing the listener before calling setChecked below keeps recycled rows consistent.
        // The change event from setChecked then targets this position. It does not reach the
        // position the view displayed before, such as writing position 4's state under position 0.
        viewHolder.checkBoxType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SingeltonType.getInstance().setType(position,isChecked);

            }
        });


        viewHolder.textViewType.setText(listType.get(position));

        // The stored state is keyed by index alone, so it stays correct only while the label order
        // passed in stays the same.
        viewHolder.checkBoxType.setChecked(SingeltonType.getInstance().isType(position));
        return convertView;
    }
}
