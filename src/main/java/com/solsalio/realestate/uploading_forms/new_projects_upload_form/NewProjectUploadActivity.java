/*
 * Activity that only shows the activity_new_project_upload layout under the support-library action
 * bar, with no listeners or logic of its own.
 */
package com.solsalio.realestate.uploading_forms.new_projects_upload_form;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.solsalio.realestate.R;

public class NewProjectUploadActivity extends ActionBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_project_upload);
    }

}
