/*
 * Shows a list of commercial property types as checkbox rows. Each row's checked state lives in
 * SingeltonCommercialType, keyed by list position, instead of in the adapter. getView inflates
 * list_item_type only when there is no recycled row and otherwise reuses the ViewHolder kept in
 * the view's tag. It then installs a change listener, sets the label and restores the checkbox
 * from the stored state.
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

public class AdapterCommercialType extends BaseAdapter {
    ArrayList<String> listType;
    Context context;
    boolean[] isChecked;


    public class ViewHolder
    {

        TextView textViewType;
        CheckBox checkBoxType;
    }

    public AdapterCommercialType( ArrayList<String> listType,Context context)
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
        // Returns no item; callers must look up listType by position to get a label.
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
        // The listener is replaced before setChecked runs below. When a recycled row is rebound,
        // the change fired by setChecked therefore goes to this position and not to the one the
        // row last showed. For example, a row moving from position 1 to position 8 writes position
        // 8's own state back to position 8.
        viewHolder.checkBoxType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SingeltonCommercialType.getInstance().setType(position,isChecked);

            }
        });


        viewHolder.textViewType.setText(listType.get(position));

        // Stored state is looked up by position, so row order must match the order of the labels
        // the fragment supplied.
        viewHolder.checkBoxType.setChecked(SingeltonCommercialType.getInstance().isType(position));
        return convertView;
    }

}
