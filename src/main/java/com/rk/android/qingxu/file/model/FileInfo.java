/*
 * A file picker entry that moves between screens as a Parcelable and can also be serialized. The
 * writeToParcel method and the Parcel constructor form a pair: name, path, size, time and then
 * type are written and read in that order. Both equals and hashCode depend on filePath alone, so
 * they stay consistent for hash-based lookups.
 */
package com.rk.android.qingxu.file.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A file offered by the file picker: name, path, size, modification time and type (1 photo,
 * 2 video, 3 document). Two entries for the same path are equal, so a selection still matches
 * after the list went through a Bundle.
 */
public class FileInfo implements Parcelable, Serializable {

    private String fileName;
    private String filePath;
    private long fileSize;
    private String time;
    /**
     * The fileType is not a constructor argument: it stays 0 until setFileType is called, and that
     * 0 is also what gets parcelled.
     */
    private int fileType;

    public FileInfo(String fileName, String filePath, long fileSize, String time) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.time = time;
    }

    protected FileInfo(Parcel in) {
        // The chained this(...) call reads fields in the same order writeToParcel writes them.
        // Java evaluates the arguments left to right, so reordering either side would swap values,
        // for example putting the path into the name.
        this(in.readString(), in.readString(), in.readLong(), in.readString());
        fileType = in.readInt();
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getTime() {
        return time;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    @Override
    public boolean equals(Object o) {
        // An entry with a null filePath is equal to nothing, not even itself, while hashCode still
        // gives it 0.
        return o instanceof FileInfo && filePath != null && filePath.equals(((FileInfo) o).filePath);
    }

    @Override
    public int hashCode() {
        return filePath == null ? 0 : filePath.hashCode();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeString(time);
        dest.writeInt(fileType);
    }
}
