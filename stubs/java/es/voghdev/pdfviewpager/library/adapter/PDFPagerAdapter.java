// Stand-in for PdfViewPager's PDFPagerAdapter (library not served by any registry).
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for PdfViewPager's PDFPagerAdapter: one pager item per page of a PDF file (a path,
 * or a name in the app's cache dir where RemotePDFViewPager saves downloads). Pages are drawn
 * with the platform PdfRenderer where it works; where it does not (e.g. on a JVM host) the page
 * count is read from the file's page objects and each page is a plain view labelled "n / total".
 */
public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    private PdfRenderer renderer;
    private int pageCount;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        File file = new File(pdfPath);
        if (!file.isAbsolute()) {
            file = new File(context.getCacheDir(), pdfPath);
        }
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            pageCount = renderer.getPageCount();
        } catch (Throwable e) {
            pageCount = 0;
        }
        if (pageCount <= 0) {
            renderer = null;
            pageCount = countPages(file);
        }
    }

    /** Counts the "/Type /Page" objects (not "/Pages") in the PDF file. */
    private static int countPages(File file) {
        if (!file.isFile()) {
            return 0;
        }
        StringBuilder text = new StringBuilder();
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    for (int i = 0; i < read; i++) {
                        text.append((char) (buffer[i] & 0xff));
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return 0;
        }
        String content = text.toString();
        int count = 0;
        int from = 0;
        int at;
        while ((at = content.indexOf("/Type", from)) >= 0) {
            int i = at + "/Type".length();
            while (i < content.length() && Character.isWhitespace(content.charAt(i))) {
                i++;
            }
            if (content.startsWith("/Page", i)) {
                int after = i + "/Page".length();
                if (after >= content.length() || !Character.isLetterOrDigit(content.charAt(after))) {
                    count++;
                }
            }
            from = i;
        }
        return count;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        if (renderer != null) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            PdfRenderer.Page pdfPage = renderer.openPage(position);
            try {
                int width = context.getResources().getDisplayMetrics().widthPixels;
                int height = Math.max(1, width * pdfPage.getHeight() / Math.max(1, pdfPage.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                image.setImageBitmap(bitmap);
            } finally {
                pdfPage.close();
            }
            page = image;
        } else {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(Color.WHITE);
            label.setText((position + 1) + " / " + pageCount);
            page = label;
        }
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Releases the renderer and the file it holds open. */
    public void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
    }
}
