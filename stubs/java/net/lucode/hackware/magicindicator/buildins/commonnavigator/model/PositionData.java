// Stand-in for MagicIndicator's PositionData (library not served by any registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Stand-in for MagicIndicator's PositionData: where one title sits in the navigator (mLeft ..
 * mBottom, in pixels) and where its text sits inside it (mContentLeft, mContentRight).
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
