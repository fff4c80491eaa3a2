/*
 * Shows one page of the intro slide show. create stores the page number in the fragment's
 * arguments, onCreate reads it back, and onCreateView inflates the page layout and fills in its
 * text and image for pages 0 to 3. Keeping the number in the arguments lets it survive the
 * framework recreating the fragment, which is also why the empty public constructor is needed.
 */
package com.solsalio.realestate.intro_screens;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsalio.realestate.R;

public class ScreenSlidePageFragment extends Fragment {
	public static final String ARG_PAGE = "page";

	/**
	 * Zero-based page index. Values outside 0 to 3 leave the inflated layout's text and image as
	 * the layout defines them.
	 */
	private int mPageNumber;

	public static ScreenSlidePageFragment create(int pageNumber) {
		ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	public ScreenSlidePageFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is set only when the fragment came from create() or was restored by the
		// framework; building it with new alone leaves it null here.
		mPageNumber = getArguments().getInt(ARG_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_screen_slide_page, container, false);

		switch (mPageNumber) {
		case 0:

			((TextView) rootView.findViewById(R.id.introText))
					.setText("Join the Real Estate Exchange to find and close deals.");
			((ImageView) rootView.findViewById(R.id.introImages))
					.setImageResource(R.drawable.intro_one);

			break;
		case 1:
			((TextView) rootView.findViewById(R.id.introText))
					.setText("List your properties so that other property consultants can connect with you.");
			((ImageView) rootView.findViewById(R.id.introImages))
					.setImageResource(R.drawable.intro_two);
			break;
		case 2:
			((TextView) rootView.findViewById(R.id.introText))
					.setText("Find properties listed by other property consultants and developers");
			((ImageView) rootView.findViewById(R.id.introImages))
					.setImageResource(R.drawable.intro_three);
			break;
		case 3:
			((TextView) rootView.findViewById(R.id.introText))
					.setText("Connect with other reputed property consultants to do more business.");
			((ImageView) rootView.findViewById(R.id.introImages))
					.setImageResource(R.drawable.intro_four);
			break;

		}

		return rootView;
	}

	public int getPageNumber() {
		return mPageNumber;
	}
}
