package edu.zalnero.csdms.cmt.utils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The <code>ExtensionFilter</code> is an utils added to build filters for GUI
 * components able to filter with files' extension.
 *
 */
public class ExtensionFilter implements FilenameFilter {

    private String search;

    public ExtensionFilter(String extension) {
        search = extension;
    }

    @Override
    public boolean accept(File dir, String name) {
        // A case-sensitive suffix test. Given without a leading dot, "txt" also accepts "mytxt".
        return name.endsWith(search);
    }
}
