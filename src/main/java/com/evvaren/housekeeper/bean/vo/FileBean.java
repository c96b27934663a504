package com.evvaren.housekeeper.bean.vo;

import java.io.Serializable;

/**
 * An uploaded file: photo, audio or video.
 */
public class FileBean implements Serializable {
}
