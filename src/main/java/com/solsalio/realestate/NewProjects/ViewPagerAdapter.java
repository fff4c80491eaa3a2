/*
 * Supplies one FragmentImagePager page per string in the image list, passing that string as the
 * objectID argument; the page count is the list size.
 */
package com.solsalio.realestate.NewProjects;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter 
{
  

	String objectId;
	ArrayList<String> images = new ArrayList<String>();

	public ViewPagerAdapter(FragmentManager fm, String projectId,ArrayList<String> ImagesArray) 
	{
		super(fm);
		this.objectId = projectId;
		// Keeps the caller's list itself, so the field's initial empty list is discarded.
		this.images=ImagesArray;
	}

   @Override
   public Fragment getItem(int i) 
   {
	   android.support.v4.app.Fragment fragment = new FragmentImagePager();
	   Bundle bundle = new Bundle();
	   // Each page gets the image entry at its position, not the stored project id.
	   bundle.putString("objectID",images.get(i));
	   fragment.setArguments(bundle);
	   return fragment;
   }

  
   @Override
   public int getCount() 
   {
       return images.size();
   }   
}
