package com.zaldetix.social.messenger.models;

import java.util.ArrayList;

/**
 * One section of the home list: its size and its items.
 */
public class SectionObject {
    private int mSectionSize;
    private ArrayList<Object> mListData;

    public void setmSectionSize(int mSectionSize) {
        this.mSectionSize = mSectionSize;
    }

    public ArrayList<Object> getmListData() {
        return mListData;
    }

    /**
     * Kept as given, not copied. A section never given a list keeps a null list.
     */
    public void setmListData(ArrayList<Object> mListData) {
        this.mListData = mListData;
    }
}
