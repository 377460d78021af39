/*
 * Places fragments into a container view through a support FragmentManager, each call building and
 * committing one transaction. Class-based calls create the fragment by reflection with its
 * no-argument constructor, merge the given Bundle into its arguments, then hand it to
 * addFragmentInstance, which replaces the container's content and tags the fragment with its
 * class's simple name. switchFragment uses that same simple-name tag to find an existing fragment
 * and show it while hiding the old one, so switched fragments stay alive; it creates and adds a
 * new one only when none is tagged.
 */
package com.evvotro.xzqb.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment交互的工具类
 *
 */
public class FragmentUtils {
	private FragmentUtils() {

	}

	/**
	 * Shorthand for the class-based overload without adding to the back stack.
	 */
	public static Fragment addFragment(android.support.v4.app.FragmentManager fm,
			int containerViewID, Class<? extends Fragment> fragment, Bundle args) {
		return addFragment(fm, containerViewID, fragment, args, false);
	}

	/**
	 * 添加frag到布局
	 * @param fm
	 * @param containerViewID
	 * @param fragment 要添加的fragment
	 */
	public static Fragment addFragment(android.support.v4.app.FragmentManager fm,
			int containerViewID, Fragment fragment) {
		return addFragmentInstance(fm, containerViewID, fragment, false);
	}

	/**
	 * 添加frag到布局
	 * @param fm
	 * @param containerViewID
	 * @param fragment 要添加的fragment
	 * @param addToBackStack 是否允许BACK键删除当前的Fragment
	 */
	public static Fragment addFragment(android.support.v4.app.FragmentManager fm,
			int containerViewID, Class<? extends Fragment> fragment, Bundle args,
			boolean addToBackStack) {
		// Stays null if reflection fails, as when the class lacks a public no-argument
		// constructor; the exception is printed and null is returned without touching the manager.
		Fragment newFragment = null;
		try {
			newFragment = fragment.newInstance();
		} catch (java.lang.InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		if (newFragment != null) {
			// A null or empty Bundle is skipped; otherwise its keys are merged into arguments the
			// constructor already set, with the given values winning on duplicate keys, or the
			// Bundle itself becomes the arguments.
			if (args != null && (!args.isEmpty())) {
				Bundle fragArg = newFragment.getArguments();
				if (fragArg != null) {
					fragArg.putAll(args);
				} else {
					newFragment.setArguments(args);
				}
			}
			return addFragmentInstance(fm, containerViewID, newFragment, addToBackStack);
		}
		return null;
	}

	/**
	 * 用frag替换布局中的Fragment
	 * @param fm
	 * @param containerViewID
	 * @param frag 要放入布局的fragment
	 * @param addToBackStack 是否允许BACK键删除当前的Fragment
	 */
	public static Fragment addFragmentInstance(android.support.v4.app.FragmentManager fm,
			int containerViewID, Fragment frag, boolean addToBackStack) {
		android.support.v4.app.FragmentTransaction fs = fm.beginTransaction();
		String classname = frag.getClass().getSimpleName();
		if (frag != null) {
			// replace removes the fragments currently added to this container, then adds frag.
			fs.replace(containerViewID, frag, classname);
		}
		if (addToBackStack) {
			fs.addToBackStack(null);
		}
		// commit only schedules the transaction, so the fragment is returned before it is
		// attached.
		fs.commit();
		return frag;
	}

	/**
	 * 在frag中添加新的frag
	 * @param fm
	 * @param containerViewID
	 * @param oldFrag 原Fragment
	 * @param newFragClass 新Fragment
	 * @param args 
	 */
	public static Fragment switchFragment(android.support.v4.app.FragmentManager fm,
			int containerViewID, Fragment oldFrag, Class<? extends Fragment> newFragClass, Bundle args) {
		return switchFragment(fm, containerViewID, oldFrag, newFragClass, args, false);
	}

	/**
	 * 在frag中添加新的frag
	 * @param fm
	 * @param containerViewID
	 * @param oldFrag 原Fragment
	 * @param newFragClass 新Fragment
	 * @param args 
	 * @param addToBackStack 是否允许BACK键删除当前的Fragment
	 */
	public static Fragment switchFragment(android.support.v4.app.FragmentManager fm,
			int containerViewID, Fragment oldFrag, Class<? extends Fragment> newFragClass, Bundle args,
			boolean addToBackStack) {
		Fragment newFragment = null;
		android.support.v4.app.FragmentTransaction fs = fm.beginTransaction();//开始设置事物
		String classname = newFragClass.getSimpleName();
		// Looks up the same simple-name tag that addFragmentInstance and the add below assign.
		newFragment = fm.findFragmentByTag(classname);
		// 有就把之前的隐藏起来
		if (newFragment != null) {
			if (newFragment != oldFrag) {
				if (oldFrag != null) {
					fs.hide(oldFrag);
				}
				fs.show(newFragment);
				if (addToBackStack) {
					fs.addToBackStack(null);
				}
				fs.commit();
			} else {
				// Switching to the fragment already found commits nothing; the Bundle is only
				// merged into existing arguments and is dropped if the fragment has none.
				Bundle fragArg = newFragment.getArguments();
				if (fragArg != null && args != null) {
					fragArg.putAll(args);
				}
			}
		} else {
			try {
				newFragment = newFragClass.newInstance();
			} catch (java.lang.InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			if (newFragment != null) {
				if (args != null && (!args.isEmpty())) {
					Bundle fragArg = newFragment.getArguments();
					if (fragArg != null) {
						fragArg.putAll(args);
					} else {
						newFragment.setArguments(args);
					}
				}
			}
			// 隐藏之前的，显示新的
			if (oldFrag != null) {
				fs.hide(oldFrag);
			}
			// Unlike replace, add keeps the hidden fragment in the container, so a later switch
			// back can show it again.
			fs.add(containerViewID, newFragment, classname);
			if (addToBackStack) {
				fs.addToBackStack(null);
			}
			fs.commit();
		}
		return newFragment;
	}
}
