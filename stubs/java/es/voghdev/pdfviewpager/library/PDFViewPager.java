// Stand-in for PdfViewPager's PDFViewPager (library not served by any registry).
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Stand-in for PdfViewPager's PDFViewPager: a ViewPager that pages through a PDF's pages, one
 * page per item of its PDFPagerAdapter.
 */
public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context) {
        super(context);
    }

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
