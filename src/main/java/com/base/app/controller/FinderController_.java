/*
 * Generated singleton subclass that builds the controller once and fills its finder fields.
 * getInstance_ creates the instance on first call from the application context, then init_ takes
 * the shared instance of each injected finder and creates the charter-bus and route finders
 * directly. Later calls return the same object whatever Context they pass.
 */
package com.base.app.controller;

import android.content.Context;

import com.base.app.finder.impl.AddressFinderImpl_;
import com.base.app.finder.impl.AllLineFinderImpl_;
import com.base.app.finder.impl.BusPositionFinderImpl_;
import com.base.app.finder.impl.BuyTicketFinderImpl_;
import com.base.app.finder.impl.CharterBusFinderImpl;
import com.base.app.finder.impl.CloseFinderImpl_;
import com.base.app.finder.impl.MyTicketFinderImpl_;
import com.base.app.finder.impl.MyWalletFinderImpl_;
import com.base.app.finder.impl.RouteFinderImpl;
import com.base.app.finder.impl.UserFinderImpl_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FinderController_ extends FinderController {
	
	private Context context_;
	
	/**
	 * Private, so getInstance_ is the only way to get an instance.
	 */
	private FinderController_(Context context) {
		context_ = context;
	}
	
	/**
	 * The null check has no locking; only the first call's context is used.
	 */
	public static FinderController_ getInstance_(Context context) {
		if (instance_ == null) {
			// Detaches any active view-change notifier while the bean is built and then restores
			// it, so the build does not register with that notifier.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance_ = new FinderController_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}
	
	private static FinderController_ instance_;
	
	/**
	 * Each _ getInstance_ returns that finder's own singleton, so the controller shares those
	 * objects with any other code that asks for them.
	 */
	private void init_() {
		mAllLineFinder = AllLineFinderImpl_.getInstance_(context_);
		mWalletFinder = MyWalletFinderImpl_.getInstance_(context_);
		mBuyTicketFinder = BuyTicketFinderImpl_.getInstance_(context_);
		mMyTicketFinder = MyTicketFinderImpl_.getInstance_(context_);
		mBusPositionFinder = BusPositionFinderImpl_.getInstance_(context_);
		mAddressFinder = AddressFinderImpl_.getInstance_(context_);
		mCloseFinder = CloseFinderImpl_.getInstance_(context_);
		mUserFinder = UserFinderImpl_.getInstance_(context_);
		// Created directly rather than through a generated factory, so these two objects belong to
		// this controller alone.
		charterBusFinder = new CharterBusFinderImpl();
		routeFinder = new RouteFinderImpl();
	}
	
}
