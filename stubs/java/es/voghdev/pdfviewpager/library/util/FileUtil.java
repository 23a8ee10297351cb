// Stand-in for PdfViewPager's FileUtil (library not served by any registry).
package es.voghdev.pdfviewpager.library.util;

/**
 * Stand-in for PdfViewPager's FileUtil: file name helpers.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** The last path segment of the URL, without query or fragment (".../a/manual.pdf?x" gives "manual.pdf"). */
    public static String extractFileNameFromURL(String url) {
        String name = url;
        int cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
