// Stand-in for the unserved file picker library (com.ess.filepicker): a plain picker screen.
package com.ess.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ess.filepicker.model.EssFile;
import com.ess.filepicker.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists the files under the app's files directories (internal and external), filtered by the
 * given extensions if any; the checked files (at most the max count) come back as an
 * ArrayList&lt;EssFile&gt; in {@link #RESULT_SELECTION}.
 */
public class FilePickerActivity extends Activity {

    public static final String EXTRA_MAX_COUNT = "extra_max_count";
    public static final String EXTRA_FILE_TYPES = "extra_file_types";
    public static final String RESULT_SELECTION = "extra_result_selection";

    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        String[] types = getIntent().getStringArrayExtra(EXTRA_FILE_TYPES);
        collect(getFilesDir(), types, files);
        File external = getExternalFilesDir(null);
        if (external != null) {
            collect(external, types, files);
        }
        Collections.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        title.setText(files.isEmpty() ? "没有可选的文件" : "选择文件（最多" + maxCount + "个）");
        root.addView(title);

        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }
        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.isItemChecked(position) && list.getCheckedItemCount() > maxCount) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + maxCount + "个文件", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            ArrayList<EssFile> selected = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < files.size(); i++) {
                if (checked != null && checked.get(i)) {
                    selected.add(new EssFile(files.get(i)));
                }
            }
            if (selected.isEmpty()) {
                setResult(RESULT_CANCELED);
            } else {
                Intent data = new Intent();
                data.putParcelableArrayListExtra(RESULT_SELECTION, selected);
                setResult(RESULT_OK, data);
            }
            finish();
        });
        root.addView(ok);
        setContentView(root);
    }

    private static void collect(File dir, String[] types, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, types, out);
            } else if (matches(child.getName(), types)) {
                out.add(child);
            }
        }
    }

    private static boolean matches(String name, String[] types) {
        if (types == null || types.length == 0) {
            return true;
        }
        String ext = FileUtils.getExtension(name).toLowerCase(Locale.ROOT);
        for (String t : types) {
            if (t != null && t.toLowerCase(Locale.ROOT).equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
