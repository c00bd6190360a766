/*
 * Turns the server's share-state reply into screen data. It stores the content id, request id and
 * url as the activity's shareContent. It then builds a LikeItem for each "like" entry and an
 * InviteItem for each "invite" entry, and hands each list to its dispatcher.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.resources.DrawableRes;
import com.torrora.android.sdk.service.SdkServices;
import com.torrora.android.sdk.social.model.InviteItem;
import com.torrora.android.sdk.social.model.LikeItem;
import com.torrora.android.sdk.social.share.model.ShareContent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fills the gift screen from the share state the server answers to a query or a report.
 * A refused request leaves the screen as it is.
 */
public class FacebookShareStateReply implements SdkServices.Reply {
    public final FacebookShareActivity activity;

    public FacebookShareStateReply(FacebookShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReply(JSONObject reply) {
        JSONObject data = reply.optJSONObject("data");
        // A false or missing result flag and a missing data object both stop here, before anything
        // on the activity changes.
        if (!reply.optBoolean("result") || data == null) {
            return;
        }
        activity.shareContent = new ShareContent(data.optString("contentId"), data.optString("requestId"), data.optString("url"));

        ArrayList<LikeItem> likeItems = new ArrayList<>();
        JSONArray likes = data.optJSONArray("like");
        // A missing array gives an empty list, so setItems still runs with no rows.
        for (int i = 0; likes != null && i < likes.length(); i++) {
            JSONObject like = likes.optJSONObject(i);
            likeItems.add(new LikeItem(like.optString("title"), like.optString("subtitle"), DrawableRes.likeGift,
                    like.optBoolean("liked") ? DrawableRes.giftClaimed : DrawableRes.unfinished));
        }
        activity.likeDispatcher.setItems(likeItems);

        // A reached reward shows its claim button, a claimed one its mark; the others their progress.
        ArrayList<InviteItem> inviteItems = new ArrayList<>();
        JSONArray invites = data.optJSONArray("invite");
        for (int i = 0; invites != null && i < invites.length(); i++) {
            JSONObject invite = invites.optJSONObject(i);
            int current = invite.optInt("current");
            // optInt gives 0 for a missing count, so an entry without a total and with current 0
            // or more counts as reached.
            int total = invite.optInt("total");
            Integer award = invite.optBoolean("claimed") ? Integer.valueOf(DrawableRes.giftClaimed)
                    : current >= total ? Integer.valueOf(DrawableRes.btnClaimSelector) : null;
            inviteItems.add(new InviteItem(invite.optString("title"), invite.optString("subtitle"), DrawableRes.icoReadMail,
                    award, String.valueOf(current), String.valueOf(total)));
        }
        activity.giftDispatcher.setItems(inviteItems);
    }
}
