/*
 * Inflates every layout this module defines, each with the theme the manifest gives its screen. It
 * then checks that the number inflated equals the number of files in the layout folder, so no
 * layout is silently skipped.
 */
package com.solsalio.realestate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.solsalio.realestate.uploading_forms.new_projects_upload_form.NewProjectUploadActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

public class LayoutsTest extends BackendTest {

    /** Every layout of src/main/res/layout inflates with the theme the manifest gives its screens. */
    @Test
    public void everyLayoutInflates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Most screens use the application theme, while the new-project upload activity declares
        // its own theme, which is used for its one layout.
        ContextThemeWrapper appTheme = new ContextThemeWrapper(app, app.getApplicationInfo().theme);
        ContextThemeWrapper appCompat = new ContextThemeWrapper(app, app.getPackageManager()
                .getActivityInfo(new ComponentName(app, NewProjectUploadActivity.class), 0).getThemeResource());
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            // R.layout also lists library layouts, so only names with a file in this folder are
            // tried; the path is relative to the working directory.
            if (!new File("src/main/res/layout", field.getName() + ".xml").exists()) {
                continue; // appcompat's own layouts
            }
            ContextThemeWrapper context = field.getName().equals("activity_new_project_upload") ? appCompat : appTheme;
            try {
                assertNotNull(LayoutInflater.from(context).inflate(field.getInt(null), new FrameLayout(context), false));
            } catch (RuntimeException e) {
                // Wraps the error so the failure names the layout that broke.
                throw new AssertionError("layout " + field.getName(), e);
            }
            count++;
        }
        assertTrue(count + " layouts", count == new File("src/main/res/layout").list().length);
    }
}
