// Stand-in for the unserved image selector library (com.donkingliang.imageselector): a plain picker screen.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists the image files found under the app's files directories (internal and external); a tap
 * returns that file's path in {@link ImageSelector#SELECT_RESULT}. Back returns RESULT_CANCELED.
 */
public class ImageSelectorActivity extends Activity {

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "webp", "gif", "bmp"};

    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the app's own files directories are scanned in this stub. The library's selector
        // lists the device's images through the media store.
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
        title.setText(files.isEmpty() ? "没有可选的图片" : "选择图片");
        root.addView(title);

        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> result = new ArrayList<>();
            // A tap returns a single path and closes the screen at once. The library's selector
            // lets the user pick several images and confirm.
            result.add(files.get(position).getAbsolutePath());
            Intent data = new Intent();
            data.putStringArrayListExtra(ImageSelector.SELECT_RESULT, result);
            setResult(RESULT_OK, data);
            finish();
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (isImage(child.getName())) {
                out.add(child);
            }
        }
    }

    private static boolean isImage(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String e : IMAGE_EXTENSIONS) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
