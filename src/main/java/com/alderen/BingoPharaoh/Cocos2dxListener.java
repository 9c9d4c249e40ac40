/*
 * Declares the callbacks an implementing class must supply: login, request dialog and feed
 * publishing, purchases, URL opening, alerts, network reachability, local and tournament
 * notifications, and GCM registration. Five of the methods take a long result argument, and the
 * interface gives it no meaning.
 */
package com.alderen.BingoPharaoh;

/**
 * Package-private, so only classes in this package can implement or refer to it.
 */
interface Cocos2dxListener {
	public void onLoginFB(boolean isForce, long result);
	public void onFBRequestDialog(String to, String message, long result);
	public void onFBPublishFeed(String to, String name, String caption, String description, String link, long result);
	public void onPurchase(String ids, int priceValue, long result);
	public void onOpenURL(String url, boolean isBrowserMode);
	public void onShowAlert(String title, String message, String posButton, long poseButtonTag, String negButton, long negButtonTag);
	public void onIsNetworkReachable(long result);
	public void onAddLocalNotification(String message, float alarmSecond);
	public void onAddTournamentLocalNotification(String message, float alarmSecond);
	public void onCancelAllLocalNotifications();
	public void onRegistGCMNotification(boolean result);
};
