package com.torrozo.novelbook.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screenshots of views, saved as JPEG files in the app's folder on external storage, the folder
 * the FileProvider shares.
 */
public class FileUtil {
    private static final String FOLDER_NAME = Environment.DIRECTORY_PICTURES + File.separator + "NovelBook";
    private static FileUtil inst;

    public static FileUtil getInst() {
        if (inst == null)
            inst = new FileUtil();

        return inst;
    }

    /**
     * The view as drawn, or null while it has no size.
     */
    public Bitmap screenShot(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as fileName in the app's folder, replacing a file of that name. The File
     * comes back either way; it exists only when the write worked.
     */
    public File saveBitmap(Bitmap bitmap, String fileName) {
        File folder = getFolder();
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The file saveBitmap writes for name + ".jpg".
     */
    public File getFileByName(String name) {
        return new File(getFolder(), name + ".jpg");
    }

    private File getFolder() {
        return new File(Environment.getExternalStorageDirectory(), FOLDER_NAME);
    }
}
