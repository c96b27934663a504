package com.evvaren.housekeeper.bean.vo;

import java.io.Serializable;

/**
 * An uploaded file: photo, audio or video.
 * It is kept as JSON text in imagesTemplate / imgsTemp of the offline rows and sent in the images
 * list of a point submission: {"id":7,"attachId":"7","url":"http://.../a.jpg","taskId":3,"taskPointId":11}.
 * Before upload url is the local file path and attachId/id are unset; after upload attachId is the
 * id the upload answered (MyFile.id, a String) and id the same number.
 */
public class FileBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps older serialized copies readable after fields are added;
     * changing it breaks them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed types, so null means unset, which is the state before upload.
     */
    public Long id;
    /** The uploaded file's id, as the upload answers it (a String). */
    public String attachId;
    /** Local path before upload, then the file's URL. */
    public String url;
    /** The task the file belongs to (equipment maintenance task, double-sign/patrol task). */
    public Long taskId;
    /** The task point (patrol/double-sign position) the file belongs to. */
    public Long taskPointId;

    @Override
    public String toString() {
        // Prints every field, including the local path or the URL.
        return "FileBean{" +
                "id=" + id +
                ", attachId='" + attachId + '\'' +
                ", url='" + url + '\'' +
                ", taskId=" + taskId +
                ", taskPointId=" + taskPointId +
                '}';
    }
}
