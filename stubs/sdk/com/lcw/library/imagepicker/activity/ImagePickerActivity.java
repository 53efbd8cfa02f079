// Stand-in for ImagePicker (com.lcw.library.imagepicker), an outside library that no registry
// here serves. Written from the app's calls (FeedbackActivity), not from the library's code.
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lcw.library.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker screen: a grid of the device's images, newest first, read from MediaStore (this path
 * runs below Android 13, with the storage permission granted). A tap selects or unselects an
 * image, up to the maximum count; the paths chosen last time start selected. The confirm button
 * returns the selected paths under "selectItems"; back returns nothing.
 */
public class ImagePickerActivity extends Activity {

    private static final int COLUMNS = 4;

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private ImagePicker picker;
    private Button confirmBtn;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        if (picker.getImagePaths() != null) {
            selected.addAll(picker.getImagePaths());
        }
        if (picker.isShowImage()) {
            loadImages();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleTv = new TextView(this);
        titleTv.setText(picker.getTitle());
        titleTv.setTextSize(18);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setPadding(dp(15), 0, 0, 0);
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, dp(48), 1));
        titleTv.setGravity(Gravity.CENTER_VERTICAL);
        confirmBtn = new Button(this);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bar.addView(confirmBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView gridView = new GridView(this);
        gridView.setNumColumns(COLUMNS);
        adapter = new ImageAdapter(getResources().getDisplayMetrics().widthPixels / COLUMNS);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
            }
        });
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        updateConfirm();
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }

    private void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= picker.getMaxCount()) {
            Toast.makeText(this, "最多只能选择" + picker.getMaxCount() + "张", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        confirmBtn.setText("确定(" + selected.size() + "/" + picker.getMaxCount() + ")");
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class ImageAdapter extends BaseAdapter {

        private final int size;

        ImageAdapter(int size) {
            this.size = size;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImagePickerActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                ImageView imageView = new ImageView(ImagePickerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                CheckBox checkBox = new CheckBox(ImagePickerActivity.this);
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
                cell.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            String path = images.get(position);
            ImageView imageView = (ImageView) cell.getChildAt(0);
            if (picker.getImageLoader() != null) {
                picker.getImageLoader().loadImage(imageView, path);
            }
            ((CheckBox) cell.getChildAt(1)).setChecked(selected.contains(path));
            return cell;
        }
    }
}
