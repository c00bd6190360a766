/*
 * Hosts the three Facebook gift tabs (like, share and invite) and drives the Facebook SDK for
 * them. onCreate reads the session user and registers the share and login callbacks on one
 * CallbackManager. It then inflates the three tab views, wires their controls and the ChoiceBar,
 * binds QuickGameSdkService with ACTION_SHARE, and starts a timer that polls while the service
 * binds. Once setService stores the PayService, its replies fill shareContent and the lists, which
 * the like, share and invite actions then read. onActivityResult forwards every result to the
 * CallbackManager so that the SDK dialogs and the login can report back.
 */
package com.torrora.android.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.internal.LikeContent;
import com.facebook.share.internal.LikeDialog;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.facebook.ui.view.ChoiceBar;
import com.torrora.android.sdk.resources.DrawableRes;
import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.resources.LayoutRes;
import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices;
import com.torrora.android.sdk.service.SdkServices.PayService;
import com.torrora.android.sdk.social.share.model.ShareContent;
import com.torrora.android.sdk.ui.social.gift.GiftDispatcher;
import com.torrora.android.sdk.ui.social.gift.LikeDispatcher;

import java.util.Arrays;
import java.util.Timer;

/**
 * Facebook gift screen: like, share and invite tabs, each with its rewards.
 */
public class FacebookShareActivity extends FragmentActivity implements GiftDispatcher.OnInviteItemClickListener, LikeDispatcher.OnLikeItemClickListener {
    // polling period of the wait for the service, 51 ticks before the timeout toast
    public static final long SERVICE_WAIT_PERIOD = 100;

    public PayService service;
    public String userId;
    public String userToken;
    public ShareContent shareContent;
    public com.facebook.share.model.ShareContent selectedContent;
    public View[] tabItems;
    /**
     * Index into tabItems of the visible tab: 0 is like, 1 share and 2 invite, matching the order
     * in which the ChoiceBar tabs are added.
     */
    public int currentTab = 0;
    public ViewGroup tabContent;
    public GiftDispatcher giftDispatcher;
    public LikeDispatcher likeDispatcher;
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;
    public FacebookShareResultCallback shareCallback;
    public FacebookShareCallback profileTracker;
    public FacebookShareServiceConnection serviceConnection;
    public Timer timer;
    /**
     * Bound to the main looper, so tasks posted from any thread run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static PayService getService(FacebookShareActivity activity) {
        return activity.service;
    }

    /**
     * Keeps the bound service; the share state it answers fills the screen.
     */
    public static void setService(FacebookShareActivity activity, PayService service) {
        activity.service = service;
        // A null service is stored without touching any listener.
        if (service != null) {
            service.listener = new FacebookShareStateReply(activity);
        }
    }

    public static String getUserId(FacebookShareActivity activity) {
        return activity.userId;
    }

    public static String getUserToken(FacebookShareActivity activity) {
        return activity.userToken;
    }

    public static ShareContent getShareContent(FacebookShareActivity activity) {
        return activity.shareContent;
    }

    public static com.facebook.share.model.ShareContent getSelectedContent(FacebookShareActivity activity) {
        return activity.selectedContent;
    }

    public static View[] getTabItems(FacebookShareActivity activity) {
        return activity.tabItems;
    }

    public static void setCurrentTab(FacebookShareActivity activity, int position) {
        activity.currentTab = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityGift);

        QGUserData user = SdkServices.Holder.INSTANCE.getUserData();
        // Without session user data, userId and userToken stay null and are passed to
        // reportRequest as they are.
        if (user != null) {
            userId = user.getUid();
            userToken = user.getToken();
        }

        callbackManager = CallbackManager.Factory.create();
        shareCallback = new FacebookShareResultCallback(this);
        shareDialog = new ShareDialog(this);
        // The share dialog, login, invite and like callbacks all register on this one
        // CallbackManager, which onActivityResult feeds.
        shareDialog.registerCallback(callbackManager, shareCallback);
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginResultCallback(this));
        profileTracker = new FacebookShareCallback(this);

        findViewById(IdRes.giftBack).setOnClickListener(new FacebookShareBackClickListener(this));
        tabContent = findViewById(IdRes.giftContent);
        LayoutInflater inflater = getLayoutInflater();
        // The views are inflated without attaching; showTabItem adds each one to tabContent the
        // first time it is shown, so only the starting tab is attached at first.
        tabItems = new View[]{
                inflater.inflate(LayoutRes.fragmentLikeGift, tabContent, false),
                inflater.inflate(LayoutRes.fragmentShareGift, tabContent, false),
                inflater.inflate(LayoutRes.fragmentInviteGift, tabContent, false)};
        likeDispatcher = new LikeDispatcher(tabItems[0]);
        likeDispatcher.onItemClickListener = this;
        tabItems[1].findViewById(IdRes.shareGiftShare).setOnClickListener(new FacebookShareClickListener(this));
        tabItems[1].findViewById(IdRes.shareGiftToggle).setOnClickListener(new FacebookShareToggleClickListener(this));
        giftDispatcher = new GiftDispatcher(tabItems[2]);
        giftDispatcher.onItemClickListener = this;
        tabItems[2].findViewById(IdRes.inviteGiftInvite).setOnClickListener(new FacebookShareInviteClickListener(this));
        tabItems[2].findViewById(IdRes.inviteGiftRequest).setOnClickListener(new FacebookShareRequestClickListener(this));

        ChoiceBar choiceBar = findViewById(IdRes.giftChoiceBar);
        choiceBar.setChoiceListener(new FacebookShareChoiceListener(this));
        choiceBar.addTab(DrawableRes.btnLikeGiftSelector, getString(StringRes.giftTabLike));
        choiceBar.addTab(DrawableRes.btnShareGiftSelector, getString(StringRes.giftTabShare));
        choiceBar.addTab(DrawableRes.btnInviteGiftSelector, getString(StringRes.giftTabInvite));
        // With currentTab at 0, this attaches and shows the like tab.
        showTabItem(this, tabItems[currentTab]);

        serviceConnection = new FacebookShareServiceConnection(this);
        Intent intent = new Intent(this, QuickGameSdkService.class);
        intent.setAction(QuickGameSdkService.ACTION_SHARE);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        timer = new Timer();
        // Runs the wait task at once and then every SERVICE_WAIT_PERIOD milliseconds on the
        // timer's own thread; the task also receives the timer, and onDestroy cancels it.
        timer.schedule(new FacebookShareServiceWaitTask(this, timer), 0, SERVICE_WAIT_PERIOD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer first stops the wait task from touching the activity while it is
        // torn down; the bound service is released last.
        timer.cancel();
        profileTracker.stopTracking();
        unbindService(serviceConnection);
        super.onDestroy();
    }

    /**
     * Posting needs a token granted publish_actions; without one the share dialog is used.
     */
    public static boolean shouldPost(FacebookShareActivity activity) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // A missing token and a token lacking the permission both give false.
        return token != null && token.getPermissions().contains("publish_actions");
    }

    public static void postContent(FacebookShareActivity activity, com.facebook.share.model.ShareContent content) {
        // Posts directly through ShareApi without showing a dialog; the result still goes to
        // shareCallback.
        ShareApi.share(content, activity.shareCallback);
    }

    public static void shareContent(FacebookShareActivity activity, com.facebook.share.model.ShareContent content) {
        activity.shareDialog.show(content);
    }

    /**
     * Selects the link of the share state and opens the share dialog with it.
     */
    public static void shareToFacebook(FacebookShareActivity activity) {
        // shareContent must already hold the server's share state; before the first reply it is
        // null and this call fails.
        activity.selectedContent = new ShareLinkContent.Builder()
                .setContentUrl(android.net.Uri.parse(activity.shareContent.url))
                .build();
        shareContent(activity, activity.selectedContent);
    }

    public static void sendInvite(FacebookShareActivity activity) {
        // A new dialog is built for each invite and registered on the shared callbackManager, so
        // its result arrives through onActivityResult.
        GameRequestDialog dialog = new GameRequestDialog(activity);
        dialog.registerCallback(activity.callbackManager, new FacebookInviteResultCallback(activity));
        dialog.show(new GameRequestContent.Builder()
                .setMessage(activity.getString(StringRes.giftInviteMessage))
                .build());
    }

    public static void performLike(FacebookShareActivity activity, ShareContent request) {
        LikeDialog dialog = new LikeDialog(activity);
        dialog.registerCallback(activity.callbackManager, new FacebookLikeResultCallback(activity, request));
        // The share state's url is used as the like target's object id, with type open_graph.
        dialog.show(new LikeContent.Builder()
                .setObjectId(request.url)
                .setObjectType("open_graph")
                .build());
    }

    public static void showTabItem(FacebookShareActivity activity, View tabItem) {
        // A view with no parent has not been added yet, so it is attached once; later calls only
        // make it visible.
        if (tabItem.getParent() == null) {
            activity.tabContent.addView(tabItem);
        }
        tabItem.setVisibility(View.VISIBLE);
    }

    public static void switchTabItem(FacebookShareActivity activity, View to, View from) {
        // Only visibility changes here, so the target view appears only if showTabItem has already
        // attached it.
        from.setVisibility(View.GONE);
        to.setVisibility(View.VISIBLE);
    }

    /**
     * Liking needs a Facebook login first; after it the row is tapped again.
     */
    @Override
    public void onLikeItemClick(View view, int position) {
        // Without a current token, the tap only starts the login with public_profile and returns;
        // no like is queued.
        if (AccessToken.getCurrentAccessToken() == null) {
            LoginManager.getInstance().logIn(this, Arrays.asList("public_profile"));
            return;
        }
        // The like task is posted to the main handler with the share state held at tap time.
        handler.post(new FacebookLikeTask(this, shareContent));
    }

    /**
     * A row with its reward reached claims it; the others invite more friends.
     */
    @Override
    public void onInviteItemClick(View view, int position) {
        // award is non-null both for a reached reward and for one already claimed, so either case
        // reports the request with flag "1". For example, 3 of 5 invites gives null and opens the
        // invite dialog instead.
        if (giftDispatcher.adapter.items.get(position).award != null) {
            service.reportRequest(userId, userToken, shareContent.requestId, "1");
        } else {
            sendInvite(this);
        }
    }
}
