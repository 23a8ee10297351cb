// Stand-in for PdfViewPager's RemotePDFViewPager (library not served by any registry).
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.support.v4.view.ViewPager;

import java.io.File;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

/**
 * Stand-in for PdfViewPager's RemotePDFViewPager: a ViewPager for a PDF on the web. Built, it
 * starts downloading the PDF into the app's cache dir (named by the URL's last segment, see
 * {@link FileUtil#extractFileNameFromURL}) and reports to the listener on the main thread; the
 * caller then gives it a PDFPagerAdapter for that file.
 */
public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl));
        new DownloadFile(listener).download(pdfUrl, destination.getAbsolutePath());
    }
}
