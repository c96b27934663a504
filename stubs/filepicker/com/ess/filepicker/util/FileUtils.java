// Stand-in for the unserved file picker library (com.ess.filepicker): file name helpers.
package com.ess.filepicker.util;

public final class FileUtils {

    private FileUtils() {
    }

    /** The text after the last '.' of the last path segment, or "" when there is none (or path is null). */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        int query = path.indexOf('?', slash + 1);
        String last = path.substring(slash + 1, query < 0 ? path.length() : query);
        int dot = last.lastIndexOf('.');
        return dot < 0 ? "" : last.substring(dot + 1);
    }
}
