/*
 * Declares an empty dialog fragment with no views or behavior of its own.
 */
package com.solsalio.realestate.listings.listingViewsFinal;

import android.app.DialogFragment;

public class filterDailogFragment extends DialogFragment {

}
