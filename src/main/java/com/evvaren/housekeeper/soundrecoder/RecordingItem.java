/*
 * Plain holder of one recording's name, file path and length, set and read only through its
 * accessors; being Serializable, it can travel as an Intent or Bundle extra.
 */
package com.evvaren.housekeeper.soundrecoder;

import java.io.Serializable;

/**
 * A sound recording: its file name, path and length.
 */
public class RecordingItem implements Serializable {
    private String name;
    private String filePath;
    private int length;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
