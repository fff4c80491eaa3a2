/*
 * Lists possession options as checkbox rows. Selections are kept in SingeltonPossession by list
 * position rather than in the adapter, so they survive the list being rebuilt. getView recycles
 * rows through a ViewHolder held in the view's tag. It then attaches a listener that records each
 * change for the row's current position, sets the label and restores the checkbox from the stored
 * state.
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

public class AdapterPossession extends BaseAdapter {
    ArrayList<String> listPosession;
    Context context;
    boolean[] isChecked;

    public class ViewHolder
    {
        TextView textViewPossession;
        CheckBox checkBoxPossession;
    }


    public AdapterPossession(ArrayList<String> listPosession,Context context)
    {
        this.listPosession = listPosession;
        this.context=context;
        isChecked =new boolean[listPosession.size()];
    }
    @Override
    public int getCount() {
        return listPosession.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is returned; the label for a row is listPosession.get(position).
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Inflation and the two findViewById lookups happen once per physical row; later bindings
        // of the same view take the holder from its tag.
        if(convertView==null)
        {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView =layoutInflater.inflate(R.layout.list_item_possession, parent,false);
            viewHolder = new ViewHolder();


            viewHolder.textViewPossession = (TextView)convertView.findViewById(R.id.textViewPossession);

            viewHolder.checkBoxPossession = (CheckBox) convertView.findViewById(R.id.checkBoxPossession);

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Setting a fresh listener before setChecked matters for recycled rows. setChecked fires
        // the attached listener, and the old listener would record the new row's state under the
        // position the view showed before. With this order, rebinding a view from position 2 to
        // position 6 only rewrites position 6 with its own value.
        viewHolder.checkBoxPossession.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SingeltonPossession.getInstance().setPossession(position,isChecked);

            }
        });


        viewHolder.textViewPossession.setText(listPosession.get(position));

        // The checkbox reflects the shared store, so a selection made earlier is shown again when
        // the row scrolls back into view.
        viewHolder.checkBoxPossession.setChecked(SingeltonPossession.getInstance().isPossession(position));
        return convertView;
    }
}
