package com.zaldetix.social.messenger.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lists each section as its header view followed by its items. A list position is mapped to the
 * section it falls in and to the item's position in that section, or -1 for the header.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++)
            count += getCountForSection(section) + 1;
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] place = locate(position);
        // Header rows have no item, so they give null and id 0.
        return place[1] < 0 ? null : getItem(place[0], place[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] place = locate(position);
        return place[1] < 0 ? 0 : getItemId(place[0], place[1]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] place = locate(position);
        if (place[1] < 0)
            return getSectionHeaderView(place[0], convertView, parent);
        return getItemView(place[0], place[1], convertView, parent);
    }

    /** Returns {section, position in section}, the position being -1 for the section's header. */
    private int[] locate(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int size = getCountForSection(section) + 1;
            // With sections of 2 and 3 items, position 0 is header 0, positions 1 and 2 are items
            // 0 and 1 of section 0, position 3 is header 1, and position 4 is item 0 of section 1.
            if (position < start + size)
                return new int[]{section, position - start - 1};
            start += size;
        }
        // A position past the last row, or any position when there are no sections, throws.
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }
}
