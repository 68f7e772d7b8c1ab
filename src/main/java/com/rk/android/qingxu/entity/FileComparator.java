package com.rk.android.qingxu.entity;

import java.io.File;
import java.util.Comparator;

public  class FileComparator implements Comparator<File> {
    public int compare(File file1, File file2) {
        if (file1.isDirectory() && file2.isDirectory()) {
            // Directly compare file name

            return file1.getName().compareToIgnoreCase(file2.getName());
        } else if (file1.isDirectory() && file2.isFile()) {
            // Always return -1 so that file be behind folder
            return -1;
        } else if (file1.isFile() && file2.isDirectory()) {
            // Always return 1 so that file be behind folder
            return 1;
        } else {
            // The arguments are swapped here, so plain files sort by name descending, ignoring
            // case: "b.txt" comes before "A.txt". Entries that are neither file nor folder also
            // land here.
            return file2.getName().compareToIgnoreCase(file1.getName());
        }
    }
}
