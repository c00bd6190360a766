/*
 * A horizontal LinearLayout that is its own tab container: addTab appends ChoiceBarTab views of
 * equal width, each given the child count as its position, and each tap goes to a
 * ChoiceBarTabListener built with the bar and the tab. currentPosition is the only saved state; it
 * goes into a ChoiceBarItem, and on restore the saved tab is clicked again. Static accessors read
 * and write the fields for other classes.
 */
package com.torrora.android.sdk.facebook.ui.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torrora.android.sdk.facebook.ui.tab.ChoiceBarItemCreator;
import com.torrora.android.sdk.facebook.ui.tab.ChoiceBarTabListener;

/**
 * A row of tabs; one is selected at a time and a tap on another one is passed to the listener.
 */
public class ChoiceBar extends LinearLayout {
    public ChoiceListener listener;
    /**
     * Index of the selected tab; 0 until changed, so the first tab added starts selected.
     */
    public int currentPosition = 0;
    public final ViewGroup tabContainer;

    public ChoiceBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Tabs go into the bar itself, so a tab's position matches its child index only while
        // addTab is the only thing adding children.
        tabContainer = this;
    }

    public static ChoiceListener getListener(ChoiceBar bar) {
        return bar.listener;
    }

    public static int getCurrentPosition(ChoiceBar bar) {
        return bar.currentPosition;
    }

    public static void setCurrentPosition(ChoiceBar bar, int position) {
        bar.currentPosition = position;
    }

    public static ViewGroup getTabContainer(ChoiceBar bar) {
        return bar.tabContainer;
    }

    public void setChoiceListener(ChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a tab with its icon above its title; the tab at the current position starts selected.
     */
    public ChoiceBarTab addTab(int iconRes, String title) {
        // Position is the child count before adding: the first tab gets 0, the third gets 2.
        ChoiceBarTab tab = new ChoiceBarTab(getContext(), tabContainer.getChildCount());
        tab.setText(title);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        tab.setOnClickListener(new ChoiceBarTabListener(this, tab));
        tab.setSelected(tab.getTabPosition() == currentPosition);
        // Width 0 with weight 1 splits the row evenly; three tabs each take a third.
        tabContainer.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        ChoiceBarItem item = new ChoiceBarItem(super.onSaveInstanceState());
        item.currentPosition = currentPosition;
        return item;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The state must be the ChoiceBarItem made in onSaveInstanceState, or this cast throws.
        ChoiceBarItem item = (ChoiceBarItem) state;
        super.onRestoreInstanceState(item.getSuperState());
        // tapping the saved tab brings its content back as well
        if (item.currentPosition < tabContainer.getChildCount()) {
            tabContainer.getChildAt(item.currentPosition).performClick();
        }
    }

    public interface ChoiceListener {
        void onChoiceChanged(int position);

        void onChoiceUnselected(int position);
    }

    /**
     * The bar's saved state: the selected position.
     */
    public static class ChoiceBarItem extends View.BaseSavedState {
        public static final Parcelable.Creator<ChoiceBarItem> CREATOR = new ChoiceBarItemCreator();
        public int currentPosition;

        public ChoiceBarItem(Parcel in) {
            super(in);
            // Reads after the superclass state, in the order writeToParcel writes.
            currentPosition = in.readInt();
        }

        public ChoiceBarItem(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentPosition);
        }
    }
}
