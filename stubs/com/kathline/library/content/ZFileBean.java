// Stand-in for the file finder library's file entry (not served): a found file's path and date text.
package com.kathline.library.content;

public class ZFileBean {
    private final String path;
    private final String date;

    public ZFileBean(String path, String date) {
        this.path = path;
        this.date = date;
    }

    /** The file's path. */
    public String getFilePath() {
        return path;
    }

    /** The file's date text, e.g. "2024年03月05日 14:20:11". */
    public String getDate() {
        return date;
    }
}
