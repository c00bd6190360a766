/*
 * Feeds a list of LikeItem rows to an Android list view, inflating the like row layout once per
 * new row and keeping its four child views in a LikeViewHolder stored as the row's tag. Each bind
 * sets the title, subtitle, praise icon and unfinished action image, then attaches a new
 * LikeClickListener to the action image only.
 */
package com.torrora.android.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.resources.LayoutRes;
import com.torrora.android.sdk.social.model.LikeItem;

import java.util.ArrayList;

public class LikeAdapter extends BaseAdapter {
    public ArrayList<LikeItem> items = new ArrayList<>();
    public final LayoutInflater inflater;
    public LikeOnItemClickListener itemClickListener;

    public LikeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int i) {

        return items.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikeViewHolder vh;
        // Only a new row is inflated; a recycled convertView reuses the holder from its tag, so
        // the layout must contain all four IDs looked up here.
        if (convertView == null) {
            vh = new LikeViewHolder();
            convertView = inflater.inflate(LayoutRes.recycleViewItemLike, null);

            vh.titleText = (TextView) convertView.findViewById(IdRes.likeItemTitle);
            vh.subtitleText = (TextView) convertView.findViewById(IdRes.likeItemSubtitle);
            vh.iconImage = (ImageView) convertView.findViewById(IdRes.likeItemIcon);
            vh.actionImage = (ImageView) convertView.findViewById(IdRes.likeItemAction);
            convertView.setTag(vh);
        } else {
            vh = (LikeViewHolder) convertView.getTag();
        }

        /**
         * Update the card data
         */
        vh.titleText.setText(items.get(position).main);
        vh.subtitleText.setText(items.get(position).sub);
        vh.iconImage.setImageResource(items.get(position).praise);
        vh.actionImage.setImageResource(items.get(position).unfinished);
        // Rebuilt on every bind so the listener holds the row's current position after recycling;
        // unlike the invite rows, no visibility is toggled here.
        LikeClickListener likeClickListener = new LikeClickListener(this, position, vh);
        vh.actionImage.setOnClickListener(likeClickListener);
        return convertView;
    }

    public static class LikeViewHolder {
        public TextView titleText;
        public TextView subtitleText;
        public ImageView iconImage;
        public ImageView actionImage;
    }

    public interface LikeOnItemClickListener {

    }

    /**
     * Swaps in a new empty list rather than clearing the old one, then notifies the view so
     * getCount returns 0.
     */
    public void clear() {
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public static LikeOnItemClickListener getItemClickListener(LikeAdapter adapter) {
        return adapter.itemClickListener;
    }
}
