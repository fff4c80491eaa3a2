package com.solsalio.realestate.intro_screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.solsalio.realestate.R;
import com.solsalio.realestate.auth_ui.LoginScreen;

/**
 * The intro shown when nobody is signed in: the four ScreenSlidePageFragment pages, one at a time
 * in the container, turned by Next or a swipe, and then the login screen. Skip goes straight there.
 */
public class ScreenSlideActivity extends Activity implements View.OnClickListener {
	static final int NUM_PAGES = 4;
	int mPage = 0;
	Button buttonNext, buttonSkip;
	GestureDetector swipeDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_slide);
		buttonNext = (Button) findViewById(R.id.buttonIntroNext);
		buttonSkip = (Button) findViewById(R.id.buttonIntroSkip);
		buttonNext.setOnClickListener(this);
		buttonSkip.setOnClickListener(this);
		swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A mostly sideways fling turns the page: right to left is next, left to right back.
				if (Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				if (velocityX < 0) {
					next();
				} else if (mPage > 0) {
					showPage(mPage - 1);
				}
				return true;
			}
		});
		// After a recreation the fragment manager puts the shown page back by itself.
		if (savedInstanceState == null) {
			showPage(0);
		} else {
			mPage = savedInstanceState.getInt(ScreenSlidePageFragment.ARG_PAGE);
			updateNextButton();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(ScreenSlidePageFragment.ARG_PAGE, mPage);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		swipeDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	void showPage(int page) {
		mPage = page;
		getFragmentManager().beginTransaction()
				.replace(R.id.introPageContainer, ScreenSlidePageFragment.create(page)).commit();
		updateNextButton();
	}

	void updateNextButton() {
		buttonNext.setText(mPage == NUM_PAGES - 1 ? R.string.intro_get_started : R.string.intro_next);
	}

	void next() {
		if (mPage < NUM_PAGES - 1) {
			showPage(mPage + 1);
		} else {
			navigateToLogin();
		}
	}

	private void navigateToLogin() {
		startActivity(new Intent(ScreenSlideActivity.this, LoginScreen.class));
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back turns to the previous page before it leaves the intro.
		if (mPage > 0) {
			showPage(mPage - 1);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonIntroNext:
			next();
			break;
		case R.id.buttonIntroSkip:
			navigateToLogin();
			break;
		}
	}
}
