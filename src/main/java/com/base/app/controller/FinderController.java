/*
 * Gives one shared holder of finder objects, handing out a typed finder for each area, such as
 * lines, tickets, wallet, users, addresses and banners. Eight finders are @Bean fields, set by the
 * generated FinderController_ subclass when it first builds the singleton. The other four start
 * null, and their getters create them on first call and reuse them after that. Some getters also
 * record caller-supplied thread ids in one shared field.
 */
package com.base.app.controller;

import com.base.app.finder.ActivityFinder;
import com.base.app.finder.AddressFinder;
import com.base.app.finder.AllLineFinder;
import com.base.app.finder.BannerFinder;
import com.base.app.finder.BusPositionFinder;
import com.base.app.finder.BuyTicketFinder;
import com.base.app.finder.CharterBusFinder;
import com.base.app.finder.CloseFinder;
import com.base.app.finder.MyTicketFinder;
import com.base.app.finder.MyWalletFinder;
import com.base.app.finder.RouteFinder;
import com.base.app.finder.UserFinder;
import com.base.app.finder.impl.ActivityFinderImpl;
import com.base.app.finder.impl.AddressFinderImpl;
import com.base.app.finder.impl.AllLineFinderImpl;
import com.base.app.finder.impl.BannerFinderImpl;
import com.base.app.finder.impl.BusPositionFinderImpl;
import com.base.app.finder.impl.BuyTicketFinderImpl;
import com.base.app.finder.impl.CharterBusFinderImpl;
import com.base.app.finder.impl.CloseFinderImpl;
import com.base.app.finder.impl.MyTicketFinderImpl;
import com.base.app.finder.impl.MyWalletFinderImpl;
import com.base.app.finder.impl.RouteFinderImpl;
import com.base.app.finder.impl.UserFinderImpl;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * A single instance serves the whole app, so all callers share every field below, threadId
 * included.
 */
@EBean(scope = EBean.Scope.Singleton)
public class FinderController {

	@Bean(AllLineFinderImpl.class)
	AllLineFinder mAllLineFinder;
	@Bean(MyWalletFinderImpl.class)
	MyWalletFinder mWalletFinder;
	@Bean(BuyTicketFinderImpl.class)
	BuyTicketFinder mBuyTicketFinder;
	@Bean(MyTicketFinderImpl.class)
	MyTicketFinder mMyTicketFinder;
	@Bean(BusPositionFinderImpl.class)
	BusPositionFinder mBusPositionFinder;
	@Bean(CloseFinderImpl.class)
	CloseFinder mCloseFinder;
	@Bean(UserFinderImpl.class)
	UserFinder mUserFinder;
	@Bean(AddressFinderImpl.class)
	AddressFinder mAddressFinder;
	BannerFinder bannerFinder;
    RouteFinder routeFinder;
	ActivityFinder activityFinder;
    CharterBusFinder charterBusFinder;
	/**
	 * Overwritten by each getter that takes ids and set to null by cancaleBackground, so it holds
	 * only the most recent caller's ids.
	 */
	private int[] threadId;

	public CloseFinder getCloseFinder() {
		return mCloseFinder;
	}

	/**
	 * Called with no arguments, Java passes an empty array, not null, so threadId becomes a
	 * zero-length array.
	 */
	public AllLineFinder getAllLineFinder(int... threadId) {
		this.threadId = threadId;
		return mAllLineFinder;
	}

	public BusPositionFinder getBusPositionFinder(int... threadId) {
		this.threadId = threadId;
		return mBusPositionFinder;
	}

	public UserFinder getUserFinder(int... threadId) {
		this.threadId = threadId;
		return mUserFinder;
	}

	public MyTicketFinder getMyTicketFinder(int... threadId) {
		this.threadId = threadId;
		return mMyTicketFinder;
	}

	public BuyTicketFinder getBuyTicketFinder(int... threadId) {
		this.threadId = threadId;
		return mBuyTicketFinder;
	}

	public AddressFinder getAddressFinder(int... threadId) {
		this.threadId = threadId;
		return mAddressFinder;
	}

	/**
	 * Resets the recorded ids to null; the finder instances themselves stay as they are.
	 */
	public void cancaleBackground() {
		threadId = null;
	}

	/**
	 * Like getCloseFinder, this leaves threadId as it is.
	 */
	public MyWalletFinder getMyWalletFinder() {
		return mWalletFinder;
	}
	
	/**
	 * Built on first call and reused after that; the generated init_ does not set this one.
	 */
	public BannerFinder getBannerFinder(){
	    if(bannerFinder == null)
	        bannerFinder = new BannerFinderImpl();
	    return bannerFinder;
	}
	
	/**
	 * The generated init_ already sets routeFinder, so on that instance this returns the object
	 * made there.
	 */
	public RouteFinder getRouteFinder(){
	    if (routeFinder == null){
	        routeFinder = new RouteFinderImpl();
        }
	    return routeFinder;
    }

    public ActivityFinder getActivityFinder(){
	    if (activityFinder == null){
	        activityFinder = new ActivityFinderImpl();
        }
	    return activityFinder;
    }
    /**
     * init_ assigns this one too, so the null branch runs only on an instance that init_ has not
     * set up.
     */
    public CharterBusFinder getCharterBusFinder(){
        if(charterBusFinder == null){
          charterBusFinder = new CharterBusFinderImpl();
        }

        return charterBusFinder;

    }
}
