// Stand-in for the unserved WeiXinRecorded library (com.zhaoss.weixinrecorded): no camera, a plain picker screen.
package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Instead of recording, lists the video and image files under the app's files directories
 * (internal and external). A tap returns the file's path in {@link #INTENT_PATH} (and "path"),
 * with {@link #RESULT_DATA_TYPE} set to {@link #RESULT_TYPE_VIDEO} or {@link #RESULT_TYPE_PHOTO}.
 */
public class RecordedActivity extends Activity {

    public static final String INTENT_PATH = "intent_path";
    public static final String INTENT_DATA_TYPE = "result_data_type";
    public static final String RESULT_DATA_TYPE = INTENT_DATA_TYPE;
    public static final int RESULT_TYPE_VIDEO = 1;
    public static final int RESULT_TYPE_PHOTO = 2;

    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "mkv", "webm", "mov", "avi"};
    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "webp", "gif", "bmp"};

    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collect(getFilesDir(), files);
        File external = getExternalFilesDir(null);
        if (external != null) {
            collect(external, files);
        }
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        // With no matching file the list is empty, so back is the only way out, which leaves the
        // default cancelled result and no path.
        title.setText(files.isEmpty() ? "没有可选的视频或图片" : "选择视频或图片");
        root.addView(title);

        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            setResult(RESULT_OK, result(file, has(VIDEO_EXTENSIONS, extension(file.getName()))));
            finish();
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    /** The result for the chosen file. */
    protected Intent result(File file, boolean video) {
        Intent data = new Intent();
        data.putExtra(INTENT_PATH, file.getAbsolutePath());
        data.putExtra("path", file.getAbsolutePath());
        data.putExtra(RESULT_DATA_TYPE, video ? RESULT_TYPE_VIDEO : RESULT_TYPE_PHOTO);
        return data;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                String ext = extension(child.getName());
                if (has(VIDEO_EXTENSIONS, ext) || has(IMAGE_EXTENSIONS, ext)) {
                    out.add(child);
                }
            }
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static boolean has(String[] set, String ext) {
        for (String e : set) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
