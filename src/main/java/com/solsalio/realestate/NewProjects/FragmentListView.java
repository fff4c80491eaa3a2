/*
 * Shows a project's floor plans and a call button. onCreateView wires the button and starts
 * ProjectData, whose worker thread runs getData to query Parse ProjectData rows for the project
 * named by the intent extra NewProjectObject, keeping only floor rows in listProjectData.
 * onPostExecute then reads that shared list on the main thread and either binds it through
 * ProjectDataAdapter or shows the NoFloorPlan text.
 */
package com.solsalio.realestate.NewProjects;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.solsalio.realestate.gtmutils.GTMEventType;
import com.solsalio.realestate.gtmutils.Utils;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class FragmentListView extends Fragment {

    /**
     * Static, so the last project id read is shared by every instance of this fragment; getData
     * sets it from the intent on each load.
     */
    static String objectId;
    LinearLayout buttonsLayout;
    Button callButton;
    ArrayList<ProjectDataGetterSetter> listProjectData = new ArrayList<ProjectDataGetterSetter>();
    ListView listViewProjectData;
    TextView NoFloorPlan;
    ProjectDataGetterSetter projectDataItem;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_view, container,false);

        listViewProjectData = (ListView)view.findViewById(R.id.list);
        NoFloorPlan = (TextView)view.findViewById(R.id.NoFloorPlan);
        buttonsLayout = (LinearLayout)view.findViewById(R.id.buttonsLayout);
        callButton = (Button) view.findViewById(R.id.callButton);

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a call event before dialling; the label is the current Parse user's object
                // id and username joined by an underscore, so a signed-in user is needed.
                Utils.pushEvent(v.getContext(), GTMEventType.CALL_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "");
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The stored number gets a +91 prefix, so 9876543210 dials tel:+919876543210; when
                // MobileNo is null, a fixed number is dialled instead.
                if (NewProjectDetails.MobileNo!=null){
                    intent.setData(Uri.parse("tel:+91" + NewProjectDetails.MobileNo));
                    v.getContext().startActivity(intent);
                }else
                {intent.setData(Uri.parse("tel:+910000000000"));
                v.getContext().startActivity(intent);}


            }

        });


        // The query blocks, so ProjectData runs it off the main thread. The view is returned at
        // once and filled in onPostExecute. A view made again loads the floor plans into a new
        // list, leaving the old rows theirs.
        listProjectData = new ArrayList<ProjectDataGetterSetter>();
        new ProjectData().execute();
        return view;
    }


    /**
     * Runs on the worker thread and fills listProjectData; AsyncTask runs onPostExecute only after
     * doInBackground returns, so the list is complete before it is read.
     */
    public void getData()
    {
        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("ProjectData");
        objectId = getActivity().getIntent().getStringExtra("NewProjectObject");
        ParseObject object  = ParseObject.createWithoutData("ProjectDetails",objectId);
        query.whereEqualTo("Project", object);
        try {
            // find() blocks until the server answers; a ParseException skips every row and leaves
            // the list empty.
            List<ParseObject> objects =query.find();
            for (ParseObject parseObjects : objects) {

                // Only rows whose DataType is floor become items; putting the constant first means
                // a null DataType is simply skipped.
                if ("floor".equals(parseObjects.getString("DataType"))) {
                    // A new item per row; reusing one object would make every entry show the last
                    // row's values.
                    projectDataItem = new ProjectDataGetterSetter();
                    final String price = parseObjects.getString("Price");
                    final String area = parseObjects.getString("Area");
                    final String propertyType = parseObjects.getString("PropertyType");
                    final ParseFile imageFile = parseObjects.getParseFile("Image");
                    Log.e("No exception",price+area+propertyType);


                    projectDataItem.setPrice(price);
                    projectDataItem.setArea(area);
                    projectDataItem.setPropertyType(propertyType);
                    projectDataItem.setImageFile(imageFile);


                    listProjectData.add(projectDataItem);


                }
            }
        } catch (ParseException e) {

        }
    }

    class ProjectData extends AsyncTask
    {

        @Override
        protected Object doInBackground(Object[] params) {
            // Once the user has left the screen there is no activity to read the project from.
            if (isAdded())
                getData();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // An empty list, from no floor rows, a failed query or a detached fragment, hides the
            // list and shows the NoFloorPlan text.
            if(listProjectData.size()>0){
            ProjectDataAdapter projectDataAdapter = new ProjectDataAdapter(listProjectData,getActivity());
            listViewProjectData.setAdapter(projectDataAdapter);
            projectDataAdapter.notifyDataSetChanged();
            Log.e("coming", "sknd");
                Log.e("listSizeinExecute",listProjectData.size()+"zsf");
            }
            else {
                listViewProjectData.setVisibility(View.GONE);
                NoFloorPlan.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(o);
        }
    }


}
