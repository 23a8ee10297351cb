/*
 * Switches one container between cached fragments, one per tab position from 0 to 3, by hiding all
 * of them and showing the requested one. The single instance lives in a static field from
 * getInstance until onDestroy clears it.
 */
package com.gardarix.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

public class FragmentController {

	private FragmentManager fm;
	private Map<Integer, Fragment> fragments;
	private int containerId;
	private static FragmentController controller;


	CourseListFragment courseListFragment=new CourseListFragment();
	AudioListFragment audioListFragment=new AudioListFragment();
	HomeFragment homeFragment=new HomeFragment();

	private FragmentController(FragmentActivity ac, int id) {
		containerId = id;
		fm = ac.getSupportFragmentManager();
		fragments = new HashMap<Integer, Fragment>();
	}

	/**
	 * After the first call, ac and id are ignored and the existing instance is returned.
	 */
	public static FragmentController getInstance(FragmentActivity ac, int id) {
		if(controller == null){
			controller = new FragmentController(ac,id);
		}
		return controller;
	}

	public static void onDestroy(){
		controller = null;
	}

	/**
	 * Hiding runs in its own committed transaction before this one adds or shows the target
	 * fragment.
	 */
	public void showFragment(int position) {
		hideFragments(); // 隐藏所有Fragment
		FragmentTransaction ft = fm.beginTransaction();
		Fragment f;
		// Fragments are added to the container only on first request; later calls reuse the cached
		// one.
		if (fragments.containsKey(position)) {
			f = fragments.get(position);
		} else {
			switch (position) {
				case 0:
					fragments.put(position, homeFragment);
					break;
				case 1:
					fragments.put(position, courseListFragment);
					break;
				case 2:
					fragments.put(position, audioListFragment);
					break;
				case 3:
					// MyFragment is the only one created on demand; the other three already exist
					// as fields.
					fragments.put(position, new MyFragment());
					break;
			}
			f = fragments.get(position);
			ft.add(containerId, f);
		}
		ft.show(f);
		ft.commit();
	}

	public void hideFragments() {
		FragmentTransaction ft = fm.beginTransaction();
		for (Fragment f : fragments.values()) {
			if (f != null){
				ft.hide(f);
			}
		}
		ft.commit();
	}

	public Fragment getFragment(int position) {
		return fragments.get(position);
	}

	/**
	 * Calls the home fragment field directly, even if it was never shown.
	 */
	public void shuaxinHome(){
		homeFragment.HomeShuaXin();
	}
}
